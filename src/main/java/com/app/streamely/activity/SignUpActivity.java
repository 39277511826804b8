/*
 * Collects a sign-up form and posts it as a registration request. onCreate reads from the intent
 * whether the person signs up as a user or an artist, binds the fields, seeds the country-code
 * field through setupPhoneField, and gives the button a SignUpButtonClickListener built with this
 * activity. submitRegistration first reads the OneSignal subscription state. With no OneSignal
 * user id it shows a toast and finishes the screen; otherwise it stores the id and the push token
 * in PreferenceHelper before it reads and checks the form. A valid form is sent through
 * RequestHelper, and SignUpCallback receives the name, email, full phone number and password.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.application.MyApplication;
import com.app.streamely.helper.PreferenceHelper;

import java.io.IOException;

import okhttp3.FormBody;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// SignUpActivity handles user and artist sign-up process
public class SignUpActivity extends AppCompatActivity {

    // UI components for sign-up form
    private Button signUpButton;
    private EditText nameField, usernameField, emailField, addressField, passwordField,phoneField;
   EditText countryCodeField;

    // Determines if the signing-up entity is a User or Artist
    boolean isUser =true;

    /**
     * The watcher is added after setText, so the initial "+" does not reach CountryCodeWatcher.
     */
    private void setupPhoneField(){
        // Pre-fill country code with '+' and set the cursor to the end
        countryCodeField.setText("+");
        // A single offset gives a collapsed cursor; with text "+" it sits at offset 1, after the
        // sign.
        Selection.setSelection(countryCodeField.getText(),countryCodeField.getText().length());
        // Add custom text watcher to handle country code formatting/validation
        countryCodeField.addTextChangedListener(new CountryCodeWatcher(this));

    }


    final void submitRegistration(){

        // Get OneSignal subscription state
        com.onesignal.OSPermissionSubscriptionState status = com.onesignal.OneSignal.getPermissionSubscriptionState();
        status.getPermissionStatus().getEnabled();
        status.getSubscriptionStatus().getSubscribed();
        status.getSubscriptionStatus().getUserSubscriptionSetting();
        // This id is saved as player_id in preferences and is also sent as the player_id form
        // field.
        String oneSignalId = status.getSubscriptionStatus().getUserId();

                // TextUtils.isEmpty is true for both null and "", so without a OneSignal id the
                // screen closes and return stops before any field is read.
                if (TextUtils.isEmpty(oneSignalId)) {
                    Toast.makeText(SignUpActivity.this, "Unable to subscribe for notification", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                } else {
                    String fcmToken = status.getSubscriptionStatus().getPushToken();
                    // Store notification tokens in preferences
                    PreferenceHelper.getInstance().put("player_id",oneSignalId);
                    PreferenceHelper.getInstance().put("gcm_token",fcmToken);
                }
        // Values are trimmed, so a field holding only spaces counts as empty in the check below.
        String name = nameField.getText().toString().trim();
         String username = usernameField.getText().toString().trim();
         String email = emailField.getText().toString().trim();
         String address = addressField.getText().toString().trim();
         String code = countryCodeField.getText().toString().trim();
         String phone = phoneField.getText().toString().trim();
         String password = passwordField.getText().toString().trim();

        // The country code is not in this check, so a bare "+" passes, and the phone is sent as
        // "+" followed by the digits.
        if(name.equals("")||username.equals("")||email.equals("")||address.equals("")||phone.equals("")||password.equals("")){
                    MyApplication.showAlertDialog(this,"Please fill all fields first","Register");
        } else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                    MyApplication.showAlertDialog(this,"Please enter valid email address","Register");
                } else {
                 // Keys and values line up by position; mobile joins code and phone (for example
                 // "+44" and "123456" give "+44123456"), and role is "User" when isUser is true,
                 // otherwise "Artist".
                 FormBody.Builder formParams =
                        RequestHelper.buildFormParams(new String[]{"name", "username",
                                        "email", "password", "address", "mobile","player_id","role"},
                                new String[]{name, username,
                                        email, password, address, code + phone,oneSignalId,isUser?"User":"Artist"});
                    RequestHelper requestHelper = new RequestHelper(this);
                    // The callback is set before sendFormPost, so it is in place when the request
                    // starts.
                    requestHelper.callback = new SignUpCallback(this,name,email,code + phone,password);
                    try {
                        requestHelper.sendFormPost("https://media.example/musicApp/api/v1/register",formParams);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                 }
               }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Without an isUser extra the form registers a User, because the extra defaults to true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set layout for this activity
        setContentView(R.layout.activity_signup);
        // Get role type from intent
        isUser = getIntent().getBooleanExtra("isUser",true);

        // Bind views from layout
        countryCodeField=(EditText) findViewById(R.id.etCountryCode);
        nameField = (EditText) findViewById(R.id.etName);
        usernameField = (EditText) findViewById(R.id.etUsername);
        emailField = (EditText) findViewById(R.id.etEmail);
        addressField = (EditText) findViewById(R.id.etAddress);
        phoneField = (EditText) findViewById(R.id.etPhone);
        passwordField = (EditText) findViewById(R.id.etPassword);
        signUpButton = (Button) findViewById(R.id.btnSignup);

        // Set default values and attach input listeners
        setupPhoneField();

        // Set sign-up button click behavior
        signUpButton.setOnClickListener(new SignUpButtonClickListener(this));


    }
}
