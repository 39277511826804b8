package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * Logs the raw response, then hands it to FavStatusUpdater on the UI thread, where views may be
 * touched.
 */
class AlbumFavListener implements ResponseListener{
    final AlbumActivity activity;

    AlbumFavListener(AlbumActivity albumactivity)
    {
        activity = albumactivity;
    }

    @Override
    public void onResult(String s)
    {
        Log.e("AddRemoveAlbumFav", s);
        activity.runOnUiThread(new FavStatusUpdater(this, s));
    }
}
