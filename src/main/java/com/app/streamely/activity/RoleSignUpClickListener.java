/*
 * Opens SignUpActivity, passing the role chosen on RoleActivity as the boolean extra isUser.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

class RoleSignUpClickListener implements View.OnClickListener {
    final RoleActivity activity;

    RoleSignUpClickListener(RoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SignUpActivity.class).putExtra("isUser", this.activity.isUser));
    }
}
