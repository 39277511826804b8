/*
 * Logs the raw videos response and posts VideosResponseRunnable through runOnUiThread, since that
 * runnable fills the activity's lists and builds its pager.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class VideosCallback implements ResponseListener {
    final VideosActivity activity;
    VideosCallback(VideosActivity activity) { this.activity = activity; }
    @Override
    public void onResult(String result) {
        Log.e("Videos",result);
        activity.runOnUiThread(new VideosResponseRunnable(this, result));
    }
}
