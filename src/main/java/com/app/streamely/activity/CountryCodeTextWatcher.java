/*
 * Applies the shared country code rule to the forgot screen's countryCodeInput field.
 */
package com.app.streamely.activity;

/**
 * Keeps the leading "+" of the number on the forgot screen.
 */
class CountryCodeTextWatcher extends CountryCodeWatcher {

    CountryCodeTextWatcher(ForgotActivity activity) {
        super(activity.countryCodeInput);
    }
}
