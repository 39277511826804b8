/*
 * Holds the user's signup details while the OTP check is pending. It logs each server response and
 * passes it to OtpVerifyTask on the UI thread.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class VerifyResponseListener implements ResponseListener {

    final OTPActivity activity;
    /**
     * OtpVerifyTask reads userId, name and role to build the Firebase Contact.
     */
    final String userId;
    final String name;
    final String role;
    final String email;
    final String password;

    VerifyResponseListener(OTPActivity activity, String userId, String name, String role,
                           String email, String password) {
        this.activity = activity;
        this.userId = userId;
        this.name = name;
        this.role = role;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onResult(String json) {
        Log.e("Verify", json);
        activity.runOnUiThread(new OtpVerifyTask(this, json));
    }
}
