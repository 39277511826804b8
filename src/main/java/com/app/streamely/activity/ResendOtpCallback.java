/*
 * Reply handler for a resend-OTP request: the response text is only written to the log at error
 * level under the ResendOTP tag, with no change to the screen.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/* ============================================================
   CALLBACK — RESEND OTP
   ============================================================ */
class ResendOtpCallback implements ResponseListener {
    final OTPActivity activity;

    ResendOtpCallback(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        Log.e("ResendOTP", response);
    }
}
