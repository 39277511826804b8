package com.app.streamely.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import c.d.b.b.d.a_2;
import c.d.b.b.d.e_2;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Whether account creation succeeds or fails, the flow always ends by opening LoginActivity and
 * finishing this screen.
 */
class  SignUpResultListener implements a_2<AuthResult> {

    final SignInResultListener owner;

    SignUpResultListener(SignInResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(e_2<AuthResult> task) {

        // Dismissed first, so the dialog closes on both outcomes.
        owner.owner.outer.activity.progressDialog.dismiss();
        if (task.d()) {
            Log.e("OTPActivity", "createUserWithEmail:success");
            owner.owner.outer.activity.firebaseAuth.a();
        } else {
            Log.e("OTPActivity", "createUserWithEmail:failure", task.a());
            Toast.makeText(owner.owner.outer.activity, "Firebase Creation Failed",
                    Toast.LENGTH_SHORT).show();
        }
        // Runs after either outcome, before moving to login.
        FirebaseInstanceId.c().d();
        owner.owner.outer.activity.startActivity(new Intent(owner.owner.outer.activity, LoginActivity.class));
        owner.owner.outer.activity.finish();
    }
}
