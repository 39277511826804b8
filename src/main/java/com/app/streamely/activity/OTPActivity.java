/*
 * Verifies the six-digit code typed into the Pinview for the mobile number passed in the intent,
 * and resends it on request. On verify, only the mobile and code are posted. The name, email,
 * password, user id and account type from the intent go to VerifyResponseListener to handle the
 * reply. The progress dialog is built in onCreate and is package-visible for the click listeners
 * and callbacks.
 */
package com.app.streamely.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.application.MyApplication;
import com.app.streamely.helper.Pinview;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OTPActivity extends AppCompatActivity {

    private TextView resendText;
    private Pinview pinView;

    FirebaseAuth firebaseAuth;

    ProgressDialog progressDialog = null;

    /**
     * Posts only the "mob" extra to the resend endpoint; ResendOtpCallback handles the reply.
     */
    final void resendOtp() {
        String mob = getIntent().getStringExtra("mob");

        okhttp3.FormBody.Builder formData = RequestHelper.buildFormParams(
                new String[]
                        {
                                "mobile"
                        },
                new String[]
                        {
                                mob
                        });

        RequestHelper helper = new RequestHelper(OTPActivity.this);
        helper.callback = new ResendOtpCallback(OTPActivity.this);
        try {
            helper.sendFormPost("https://music-backend.example/musicApp/api/v1/resend-otp", formData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void verifyOtp() {
        MyApplication.toggleSoftKeyboard(OTPActivity.this, true);

        String userId = getIntent().getStringExtra("userID");

        String otp = pinView.getValue();

        // Any code that is empty or not exactly six characters gets a snackbar and sends no
        // request.
        if (!TextUtils.isEmpty(otp) && otp.length() == 6) {
            String name = getIntent().getStringExtra("name");
            String email = getIntent().getStringExtra("email");
            String password = getIntent().getStringExtra("password");
            String mob = getIntent().getStringExtra("mob");
            // The "isUser" extra defaults to true, so a missing flag registers a "User".
            String type = getIntent().getBooleanExtra("isUser", true) ? "User" : "Artist";

            okhttp3.FormBody.Builder formData = RequestHelper.buildFormParams(
                    new String[]
                            {
                                    "mobile",
                                    "otp"
                            },
                    new String[]
                            {
                                    mob,
                                    otp
                            });

            RequestHelper helper = new RequestHelper(OTPActivity.this);
            helper.callback = new VerifyResponseListener(OTPActivity.this, userId, name, type, email, password);
            try {
                helper.sendFormPost("https://music-backend.example/musicApp/api/v1/verifyOTP", formData);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Please enter OTP correctly", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        firebaseAuth = FirebaseAuth.getInstance();

        Button verifyButton = (Button) findViewById(R.id.btnVerify);
        pinView = (Pinview) findViewById(R.id.pinview);
        resendText = (TextView) findViewById(R.id.txtResend);
        progressDialog = new ProgressDialog(OTPActivity.this);

        progressDialog.setMessage("Verifying OTP...");
        // Not cancelable, so the back key cannot dismiss the dialog.
        progressDialog.setCancelable(false);

        verifyButton.setOnClickListener(new OtpClickListener(OTPActivity.this));
        resendText.setOnClickListener(new OtpResendClickListener(OTPActivity.this));
    }

}
