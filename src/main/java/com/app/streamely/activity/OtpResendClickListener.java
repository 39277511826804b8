/*
 * Forwards a tap on the resend control straight to the OTP screen's resendOtp; nothing is kept or
 * checked here.
 */
package com.app.streamely.activity;

import android.view.View;

class OtpResendClickListener implements View.OnClickListener {
    final OTPActivity activity;

    OtpResendClickListener(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resendOtp();
    }
}
