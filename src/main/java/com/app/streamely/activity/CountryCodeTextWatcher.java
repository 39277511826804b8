package com.app.streamely.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Keeps the leading "+" of the number on the forgot screen; the cursor goes back to the end.
 */
class CountryCodeTextWatcher implements TextWatcher {

    final ForgotActivity activity;

    CountryCodeTextWatcher(ForgotActivity activity) {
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
            activity.countryCodeInput.setText("+" + s.toString().replace("+", ""));
            Selection.setSelection(activity.countryCodeInput.getText(), activity.countryCodeInput.getText().length());
        }
    }
}
