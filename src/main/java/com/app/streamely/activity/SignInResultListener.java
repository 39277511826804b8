package com.app.streamely.activity;

import android.util.Log;

import c.d.c.a.c_2;
import c.d.c.a.e_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

class  SignInResultListener implements e_2.a_2 {

    final OtpVerifyTask owner;

    SignInResultListener(OtpVerifyTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(c_2 error, e_2 notificationId) {
        Log.e ("fdsa", "fsda");
        // A null error means the first step succeeded, so sign-in continues with role and token.
        // Otherwise the dialog closes and the error text appears in a Snackbar.
        if (error == null) {
            final FirebaseAuth auth = owner.outer.activity.firebaseAuth;
            auth.a(owner.outer.role, owner.outer.token).a(owner.outer.activity, new SignUpResultListener(this));
        } else {
            owner.outer.activity.progressDialog.dismiss();
            Snackbar.make(owner.outer.activity.findViewById(android.R.id.content), error.b()+ " ", Snackbar.LENGTH_SHORT).k();
        }
    }
}
