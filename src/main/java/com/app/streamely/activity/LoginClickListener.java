/*
 * Click handler that opens LoginActivity from SelectionActivity. SelectionActivity stays on the
 * back stack.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final SelectionActivity activity;

    LoginClickListener(SelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
