package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * Holds the sign-up details that OtpVerifyTask saves once the OTP is accepted.
 */
class VerifyResponseListener implements ResponseListener {

    final OTPActivity activity;
    final String phone;
    final String name;
    final String uid;
    final String role;
    final String token;

    VerifyResponseListener(OTPActivity activity, String phone, String name, String uid,
                           String role, String token) {
        this.activity = activity;
        this.phone = phone;
        this.name = name;
        this.uid = uid;
        this.role = role;
        this.token = token;
    }

    @Override
    public void onResult(String json) {
        Log.e("Verify", json);
        // The response is handled on the UI thread because OtpVerifyTask shows dialogs.
        activity.runOnUiThread(new OtpVerifyTask(this, json));
    }
}
