/*
 * Forwards a click on its view to OTPActivity.verifyOtp.
 */
package com.app.streamely.activity;

import android.view.View;

class OtpClickListener implements View.OnClickListener {
    final OTPActivity activity;

    OtpClickListener(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.verifyOtp();
    }
}
