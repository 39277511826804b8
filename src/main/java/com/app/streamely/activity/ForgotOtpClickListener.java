/*
 * Opens the OTP screen, passing the trimmed text of the country code field as the mob extra.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

class ForgotOtpClickListener implements View.OnClickListener {

    /**
     * The input is read at click time, not when the listener is created.
     */
    final ForgotActivity activity;

    ForgotOtpClickListener(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, OTPActivity.class)
                .putExtra("mob", activity.countryCodeInput.getText().toString().trim()));
    }
}
