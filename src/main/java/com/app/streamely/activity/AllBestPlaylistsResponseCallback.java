/*
 * Receives the raw best-playlists response body and hands it to AllBestPlaylistsParseTask through
 * the activity's runOnUiThread, so parsing and view updates run on the main thread whichever
 * thread delivered the result.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class AllBestPlaylistsResponseCallback implements ResponseListener {
    final AllBestPlaylistsActivity activity;

    AllBestPlaylistsResponseCallback(AllBestPlaylistsActivity allBestPlaylistsActivity)
    {
        activity = allBestPlaylistsActivity;
    }

    @Override
    public void onResult(String response)
    {
        Log.e("BestPlaylists", response);
        activity.runOnUiThread(new AllBestPlaylistsParseTask(this, response));

    }
}
