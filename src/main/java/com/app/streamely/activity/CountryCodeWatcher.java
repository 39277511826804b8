package com.app.streamely.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Keeps the leading "+" of the sign-up country code; the cursor goes back to the end.
 */
class CountryCodeWatcher implements TextWatcher {

    final SignUpActivity activity;

    CountryCodeWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().startsWith("+")) {
            activity.countryCodeField.setText("+" + s.toString().replace("+", ""));
            Selection.setSelection(activity.countryCodeField.getText(), activity.countryCodeField.getText().length());
        }
    }
}
