package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class LoginResponseCallback implements ResponseListener
{
    final LoginActivity activity;
    /**
     * Passed on to LoginResponseParser, which gives it to the Firebase sign-in call.
     */
    final String json;

    LoginResponseCallback( LoginActivity activity, String json )
    {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void onResult( String result )
    {
        Log.e( "Login", result );
        // Response handling runs on the UI thread.
        activity.runOnUiThread( new LoginResponseParser( this, result ) );
    }
}
