package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * fromLocalList is true when the song came from the list NowPlayingActivity already holds; when
 * false, SongInfoResultTask replaces that list and restarts playback.
 */
class SongInfoCallback implements ResponseListener{
    final NowPlayingActivity activity;
    final boolean fromLocalList;

    SongInfoCallback(NowPlayingActivity nowplayingactivity, boolean fromLocalList)
    {
        activity = nowplayingactivity;
        this.fromLocalList = fromLocalList;
    }

    @Override
    public void onResult(String response)
    {
        Log.e("SongInfo", response);
        activity.runOnUiThread(new SongInfoResultTask(this, response));
    }
}
