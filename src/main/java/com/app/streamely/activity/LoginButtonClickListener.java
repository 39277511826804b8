/*
 * Passes the login button's click straight to LoginActivity.attemptLogin and keeps the activity
 * only to reach that method.
 */
package com.app.streamely.activity;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

     LoginButtonClickListener(LoginActivity loginActivity){
         this.activity = loginActivity;
     }

    @Override
    public void onClick(View view) {
        activity.attemptLogin();
    }
}
