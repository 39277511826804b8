/*
 * Connects one album favourite request to its AlbumActivity. The updater receives this listener
 * together with the raw reply.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * Logs the raw response, then hands it to FavStatusUpdater on the UI thread, where views may be
 * touched.
 */
class AlbumFavListener implements ResponseListener{
    final AlbumActivity activity;

    AlbumFavListener(AlbumActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(String response)
    {
        Log.e("AddRemoveAlbumFav", response);
        // runOnUiThread runs the updater at once when already on the UI thread, and otherwise
        // posts it there.
        activity.runOnUiThread(new FavStatusUpdater(this, response));
    }
}
