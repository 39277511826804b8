/*
 * Handles the login reply on the UI thread. With a true status it stores the user's fields from
 * data through PreferenceHelper, shows the progress dialog and starts Firebase email sign-in,
 * which LoginAuthListener finishes.
 */
package com.app.streamely.activity;

import android.util.Log;

import com.app.streamely.application.MyApplication;
import com.app.streamely.helper.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseParser implements Runnable
{
    final LoginResponseCallback owner;
    final String json;

    LoginResponseParser( LoginResponseCallback owner, String json )
    {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run()
    {
        try
        {
            JSONObject response = new JSONObject( json );
            if ( response.optBoolean( "status", false ) )
            {
                JSONObject data = response.optJSONObject( "data" );
                PreferenceHelper.getInstance().put( "userId", data.optString( "id" ) );
                // Set before Firebase sign-in runs, so it stays true even if that step fails.
                PreferenceHelper.getInstance().put( "isLoggedIn", true );
                PreferenceHelper.getInstance().put( "full_name", data.optString( "name" ) );
                PreferenceHelper.getInstance().put( "user_name", data.optString( "username" ) );
                PreferenceHelper.getInstance().put( "email", data.optString( "email" ) );
                // The stored image value is the media server base plus uploads/ plus the reply's
                // file name.
                String image = "http://media-server.example/musicApp/" + "uploads/" + data.optString( "image" );
                PreferenceHelper.getInstance().put( "image", image );
                Log.e( "UserImage(LOGIN)", "uploads\\" + data.optString( "image" ) );
                PreferenceHelper.getInstance().put( "mob", data.optString( "telephone" ) );
                PreferenceHelper.getInstance().put( "role", data.optString( "role" ) );
                PreferenceHelper.getInstance().put( "user_address", data.optString( "address" ) );

                // Shown here and dismissed in LoginAuthListener.onComplete, so it covers the whole
                // sign-in call.
                owner.activity.progressDialog.show();

                // Sign-in uses the email returned by the server, not what the user typed, together
                // with the typed password.
                String firebaseEmail = data.optString( "email" );
                owner.activity.firebaseAuth
                        .signInWithEmailAndPassword( firebaseEmail, owner.password )
                        .addOnCompleteListener( owner.activity, new LoginAuthListener( this ) );
            }
            else
            {
                // A reply without a message key falls back to "Could Not Login".
                MyApplication.showAlertDialog( owner.activity,
                        response.optString( "message", "Could Not Login" ), "Login"
                );
            }
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
        }
    }
}
