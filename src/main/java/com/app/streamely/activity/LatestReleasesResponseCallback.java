/*
 * Logs the raw latest-releases body and posts a LatestReleasesParseTask to the activity's main
 * thread, since that task changes the songs list and the views directly.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class LatestReleasesResponseCallback implements ResponseListener {
    final LatestReleaseSongActivity activity;

    LatestReleasesResponseCallback(LatestReleaseSongActivity latestReleaseSongActivity)
    {
       activity = latestReleaseSongActivity;
    }

    @Override
    public void onResult(String response)
    {
        Log.e("LatestReleases", response);
        activity.runOnUiThread(new LatestReleasesParseTask(this, response));

    }
}
