/*
 * Receives the follow/unfollow response for ArtistActivity and logs it. It then passes the
 * response to FollowResultTask on the UI thread, where the button and dialog are updated.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class FollowCallback implements ResponseListener{
    final ArtistActivity activity;

    FollowCallback(ArtistActivity artistactivity)
    {
        activity = artistactivity;
    }

    @Override
    public void onResult(String response)
    {
        Log.e("follow", response);
        activity.runOnUiThread(new FollowResultTask(this, response));
    }
}
