/*
 * Receives the existing-playlists response, logs the raw JSON and hands the parsing to
 * PlaylistLoadTask on the UI thread.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class ExistingPlaylistListener implements ResponseListener {

    final AddToPlaylistActivity activity;

    ExistingPlaylistListener(AddToPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        Log.e("ExistingList", json);
        // runOnUiThread makes sure PlaylistLoadTask's list and view updates run on the main
        // thread.
        activity.runOnUiThread(new PlaylistLoadTask(this, json));
    }
}
