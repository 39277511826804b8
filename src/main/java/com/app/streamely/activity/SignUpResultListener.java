/*
 * Last step of sign-up, after Firebase Auth finishes creating the account. It closes the dialog
 * and logs the outcome, or toasts "Firebase Creation Failed" on failure. Either way it then opens
 * LoginActivity and finishes the current activity.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.iid.FirebaseInstanceId;

class  SignUpResultListener implements OnCompleteListener<AuthResult> {

    final SignInResultListener owner;

    SignUpResultListener(SignInResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {

        // The dialog is dismissed before branching, so it closes whether creation succeeded or
        // failed.
        owner.owner.outer.activity.progressDialog.dismiss();
        if (task.isSuccessful()) {
            Log.e("OTPActivity", "createUserWithEmail:success");
            owner.owner.outer.activity.firebaseAuth.getCurrentUser();
        } else {
            Log.e("OTPActivity", "createUserWithEmail:failure", task.getException());
            Toast.makeText(owner.owner.outer.activity, "Firebase Creation Failed",
                    Toast.LENGTH_SHORT).show();
        }
        FirebaseInstanceId.getInstance().getToken();
        // Navigation runs for both outcomes, so a failed creation still lands on the login screen
        // after its toast.
        owner.owner.outer.activity.startActivity(new Intent(owner.owner.outer.activity, LoginActivity.class));
        owner.owner.outer.activity.finish();
    }
}
