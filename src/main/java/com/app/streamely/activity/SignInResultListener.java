/*
 * Runs when a database write made during OTP verification completes. On success it creates the
 * Firebase Auth account from the email and password held by owner.outer and passes the result to
 * SignUpResultListener. On error it dismisses the progress dialog and shows the error message in a
 * snackbar.
 */
package com.app.streamely.activity;

import android.util.Log;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

class  SignInResultListener implements DatabaseReference.CompletionListener {

    final OtpVerifyTask owner;

    SignInResultListener(OtpVerifyTask owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(DatabaseError error, DatabaseReference ref) {
        Log.e ("fdsa", "fsda");
        if (error == null) {
            final FirebaseAuth auth = owner.outer.activity.firebaseAuth;
            auth.createUserWithEmailAndPassword(owner.outer.email, owner.outer.password).addOnCompleteListener(owner.outer.activity, new SignUpResultListener(this));
        } else {
            owner.outer.activity.progressDialog.dismiss();
            Snackbar.make(owner.outer.activity.findViewById(android.R.id.content), error.getMessage()+ " ", Snackbar.LENGTH_SHORT).show();
        }
    }
}
