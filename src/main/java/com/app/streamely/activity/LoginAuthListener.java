package com.app.streamely.activity;

import android.util.Log;
import android.widget.Toast;

import c.d.b.b.d.a_2;
import c.d.b.b.d.e_2;

import com.google.firebase.auth.c_2;

/**
 * Completion listener for the Firebase sign-in started in LoginResponseParser.
 */
class LoginAuthListener implements a_2<c_2>
{
    final LoginResponseParser owner;

    LoginAuthListener( LoginResponseParser owner )
    {
        this.owner = owner;
    }

    @Override
    public void a( e_2<c_2> task )
    {
        // The progress dialog is dismissed on both outcomes.
        owner.owner.activity.progressDialog.dismiss();
        if ( task.d() )
        {
            Log.e( "LoginActivity", "signInWithEmail:success" );
            owner.owner.activity.firebaseAuth.a();
        }
        else
        {
            Log.e( "LoginActivity", "signInWithEmail:failure", task.a() );
            Toast.makeText( owner.owner.activity, "Firebase SignIn Failed", Toast.LENGTH_SHORT )
                 .show();
        }
        // The dashboard fetch runs whatever the sign-in result was.
        SplashNewActivity.fetchDashboard( owner.owner.activity, null );
    }
}
