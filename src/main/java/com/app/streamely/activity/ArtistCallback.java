/*
 * Logs the raw artist response and hands it to ArtistDataRunnable through runOnUiThread, because
 * that runnable writes straight into the activity's views.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class ArtistCallback implements ResponseListener {
    final ArtistActivity activity;
    ArtistCallback(ArtistActivity activity) { this.activity = activity; }
    @Override
    public void onResult(String result) {
        Log.e("Artist",result);
        activity.runOnUiThread(new ArtistDataRunnable(this, result));
    }
}
