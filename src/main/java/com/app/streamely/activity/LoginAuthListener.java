/*
 * Completes login after the app's own server has accepted the credentials: it dismisses the
 * progress dialog shown before Firebase sign-in, logs the outcome and shows a toast on failure.
 */
package com.app.streamely.activity;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.AuthResult;

class LoginAuthListener implements OnCompleteListener<AuthResult>
{
    final LoginResponseParser owner;

    LoginAuthListener( LoginResponseParser owner )
    {
        this.owner = owner;
    }

    @Override
    public void onComplete( Task<AuthResult> task )
    {
        // Dismissed first so the dialog closes on both outcomes.
        owner.owner.activity.progressDialog.dismiss();
        if ( task.isSuccessful() )
        {
            Log.e( "LoginActivity", "signInWithEmail:success" );
            owner.owner.activity.firebaseAuth.getCurrentUser();
        }
        else
        {
            Log.e( "LoginActivity", "signInWithEmail:failure", task.getException() );
            Toast.makeText( owner.owner.activity, "Firebase SignIn Failed", Toast.LENGTH_SHORT )
                 .show();
        }
        // Called after both branches, so a Firebase sign-in failure does not stop the app from
        // moving on.
        SplashNewActivity.fetchDashboard( owner.owner.activity, null );
    }
}
