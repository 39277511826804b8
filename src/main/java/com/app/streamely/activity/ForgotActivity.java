/*
 * Forgot-password screen. It pre-fills the country-code field with "+", puts the cursor after it
 * and attaches CountryCodeTextWatcher. The send button is handled by ForgotOtpClickListener.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.app.streamely.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ForgotActivity extends AppCompatActivity {

    EditText countryCodeInput;
    private Button sendButton;

    private void setupCountryCodeInput() {
        countryCodeInput.setText("+");
        // Moves the cursor to the end, so typed digits follow the "+".
        Selection.setSelection(countryCodeInput.getText(), countryCodeInput.getText().length());
        // The watcher is added after setText, so filling in the "+" does not trigger it.
        countryCodeInput.addTextChangedListener(new CountryCodeTextWatcher(this));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);

        countryCodeInput = findViewById(R.id.etCountryCode);

        setupCountryCodeInput();

        sendButton = findViewById(R.id.btnSend);
        sendButton.setOnClickListener(new ForgotOtpClickListener(this));
    }
}
