/*
 * Watches one EditText, chosen by either constructor. Only afterTextChanged does any work.
 */
package com.app.streamely.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the leading "+" of a country code field; the cursor goes back to the end.
 */
class CountryCodeWatcher implements TextWatcher {

    final EditText field;

    CountryCodeWatcher(SignUpActivity activity) {
        this(activity.countryCodeField);
    }

    CountryCodeWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text without a leading plus is rebuilt with one in front and every other plus dropped,
        // so "44+1" becomes "+441".
        if (!s.toString().startsWith("+")) {
            // setText fires afterTextChanged again. The new text starts with "+", so the nested
            // call does nothing and the loop ends.
            field.setText("+" + s.toString().replace("+", ""));
            Selection.setSelection(field.getText(), field.getText().length());
        }
    }
}
