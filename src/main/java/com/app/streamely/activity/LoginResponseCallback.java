/*
 * Keeps the typed password so the parser can reuse it for Firebase sign-in, and moves the logged
 * login reply onto the UI thread.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class LoginResponseCallback implements ResponseListener
{
    final LoginActivity activity;
    final String password;

    LoginResponseCallback( LoginActivity activity, String password )
    {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResult( String result )
    {
        Log.e( "Login", result );
        activity.runOnUiThread( new LoginResponseParser( this, result ) );
    }
}
