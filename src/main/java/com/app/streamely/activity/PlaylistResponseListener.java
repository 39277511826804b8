/*
 * Logs the add-to-playlist response and hands the raw string to PlaylistResultRunnable on the UI
 * thread, which shows a Toast and may finish the activity.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class  PlaylistResponseListener implements ResponseListener {

    final AddToPlaylistActivity activity;

    PlaylistResponseListener(AddToPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String response) {
        Log.e("AddToPlaylist", response);
        activity.runOnUiThread(new PlaylistResultRunnable(this, response));
    }
}
