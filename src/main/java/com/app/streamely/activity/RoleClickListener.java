/*
 * Click handler that opens RoleActivity from SelectionActivity.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

class RoleClickListener implements View.OnClickListener {

    final SelectionActivity activity;

    RoleClickListener(SelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RoleActivity.class));
    }
}
