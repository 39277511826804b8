package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.streamely.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Entry screen. Login goes through LoginClickListener and sign-up through RoleClickListener, and
 * both receive this activity.
 */
public class SelectionActivity extends AppCompatActivity {

    // UI references for login and sign-up buttons
    private TextView loginText, signUpText;

    /**
     * The wrap happens before any view is inflated, so Calligraphy fonts reach every text view
     * here.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrap context with CalligraphyContextWrapper to apply custom font styles
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout for this activity
        setContentView(R.layout.activity_selection);

        // Link UI elements with their layout IDs
        loginText = findViewById(R.id.txtLogin);
        signUpText = findViewById(R.id.txtSignUp);

        // Set click listeners for "Login" and "Sign Up" options
        loginText.setOnClickListener(new LoginClickListener(this));
        signUpText.setOnClickListener(new RoleClickListener(this));
    }
}
