/*
 * Role picker: after the layout is inflated, the two role buttons and the continue button each get
 * a listener built with this activity, which holds the choice in isUser.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.streamely.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Role screen between the entry screen and sign-up: user or artist, then continue.
 */
public class RoleActivity extends AppCompatActivity {

    // true for a user, false for an artist; matches SignUpActivity's default isUser
    boolean isUser = true;
    /**
     * Kept as fields, looked up once in onCreate.
     */
    View userButton, publisherButton;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before the lookups, since findViewById only finds views in the content set
        // here.
        setContentView(R.layout.activity_role);

        userButton = findViewById(R.id.userButton);
        publisherButton = findViewById(R.id.publisherButton);

        userButton.setOnClickListener(new RoleUserSelectClickListener(this));
        publisherButton.setOnClickListener(new RoleArtistSelectClickListener(this));
        findViewById(R.id.btnContinue).setOnClickListener(new RoleSignUpClickListener(this));
    }
}
