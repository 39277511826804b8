/*
 * Logs the raw music-videos response and posts MusicVideosLoadTask through runOnUiThread, since
 * that task adds to the activity's list and changes its views.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class MusicVideosCallback implements ResponseListener {
    final AllMusicVideoActivity activity;
    MusicVideosCallback(AllMusicVideoActivity activity) { this.activity = activity; }
    @Override
    public void onResult(String result) {
        Log.e("MusicVideos",result);
        activity.runOnUiThread(new MusicVideosLoadTask(this, result));
    }
}
