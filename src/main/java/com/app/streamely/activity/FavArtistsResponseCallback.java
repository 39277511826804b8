/*
 * Connects the favourite artists request to FavArtistActivity. ArtistsParseTask receives this
 * callback together with the raw reply.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * Logs the favourite-artists response and hands it to ArtistsParseTask on the UI thread.
 */
class FavArtistsResponseCallback implements ResponseListener {
    final FavArtistActivity activity;


    FavArtistsResponseCallback(FavArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String apiResponse) {
        Log.e("FavArtists",apiResponse);
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it there.
        activity.runOnUiThread(new ArtistsParseTask(this,apiResponse));
    }
}
