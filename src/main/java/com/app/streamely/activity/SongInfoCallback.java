package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * initialLoad is passed to SongInfoResultTask and decides whether playback restarts.
 */
class SongInfoCallback implements ResponseListener{
    final NowPlayingActivity activity;
    final boolean initialLoad;

    SongInfoCallback(NowPlayingActivity nowplayingactivity, boolean flag)
    {
        activity = nowplayingactivity;
        initialLoad = flag;
    }

    @Override
    public void onResult(String s)
    {
        Log.e("SongInfo", s);
        activity.runOnUiThread(new SongInfoResultTask(this, s));
    }
}
