/*
 * Signs a user in. onCreate binds the input fields and hooks the login and forgot-password buttons
 * to listener objects. attemptLogin first reads the OneSignal subscription state and stores the
 * player id and push token in preferences. It then posts the trimmed credentials as a form and
 * gives the reply to LoginResponseCallback. The progress dialog is built here as non-cancelable.
 */
package com.app.streamely.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.application.MyApplication;
import com.app.streamely.helper.PreferenceHelper;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends AppCompatActivity {
    ProgressDialog progressDialog = null;

    private TextView forgotPasswordText;
    private EditText usernameField, passwordField;
    FirebaseAuth firebaseAuth;

    final void attemptLogin() {
        // Both inputs are trimmed, so a password made only of spaces counts as empty.
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        com.onesignal.OSPermissionSubscriptionState os = com.onesignal.OneSignal.getPermissionSubscriptionState();
        os.getPermissionStatus().getEnabled();
        os.getSubscriptionStatus().getSubscribed();
        os.getSubscriptionStatus().getUserSubscriptionSetting();
        String playerId = os.getSubscriptionStatus().getUserId();
        // Without a OneSignal player id the login never proceeds: a toast appears and this screen
        // closes.
        if (TextUtils.isEmpty(playerId)) {
            Toast.makeText(this, "Unable to subscribe for notification", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String token = os.getSubscriptionStatus().getPushToken();
        // Both values are stored before the fields are checked, so they are saved even when the
        // form turns out incomplete.
        PreferenceHelper.getInstance().put("player_id", playerId);
        PreferenceHelper.getInstance().put("gcm_token", token);

        // Both fields must be non-empty after trimming. Otherwise only an alert is shown and no
        // request is sent.
        if (!username.equals("") && !password.equals("")) {
            okhttp3.FormBody.Builder requestBody = RequestHelper.buildFormParams(
                    new String[]{"username", "password"},
                    new String[]{username, password});

            RequestHelper requestHelper = new RequestHelper(LoginActivity.this);
            // The callback also receives the password entered here.
            requestHelper.callback = new LoginResponseCallback(this, password);
            try {
                requestHelper.sendFormPost("https://music-server.example/musicApp/api/v1/login", requestBody);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            MyApplication.showAlertDialog(LoginActivity.this, "Please fill both fields first", "Login");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        firebaseAuth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Signing In...");
        // Non-cancelable, so a back press does not close the dialog.
        progressDialog.setCancelable(false);

        forgotPasswordText = (TextView) findViewById(R.id.txtForgot);
        usernameField = (EditText) findViewById(R.id.etUsername);
        passwordField = (EditText) findViewById(R.id.etPassword);

        forgotPasswordText.setOnClickListener(new LoginForgotClickListener(this));
        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new LoginButtonClickListener(this));
    }


}
