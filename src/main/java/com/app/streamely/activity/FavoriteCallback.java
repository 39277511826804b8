/*
 * Receives the add/remove-favourite response for NowPlayingActivity and logs it. It then hands the
 * response to FavoriteToggleTask on the UI thread, since that task changes views.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class FavoriteCallback implements ResponseListener{
    final NowPlayingActivity activity;

    FavoriteCallback(NowPlayingActivity nowplayingactivity)
    {
        activity = nowplayingactivity;
    }

    @Override
    public void onResult(String response)
    {
        Log.e("AddRemoveFav", response);
        activity.runOnUiThread(new FavoriteToggleTask(this, response));
    }
}
