/*
 * Opens ForgotActivity from the login screen; LoginActivity is not finished, so going back returns
 * to it.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

class LoginForgotClickListener implements View.OnClickListener {
   final LoginActivity activity;

    LoginForgotClickListener(LoginActivity loginActivity){
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ForgotActivity.class));
    }
}
