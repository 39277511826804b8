/*
 * Passes the profile reply, without logging it, to a ProfileDataRunnable run on the activity's UI
 * thread.
 */
package com.app.streamely.activity;

import app.network.ResponseListener;

class ProfileCallback implements ResponseListener
{
    final ProfileActivity activity;

    ProfileCallback( ProfileActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResult( String result )
    {
        activity.runOnUiThread( new ProfileDataRunnable( this, result ) );
    }
}
