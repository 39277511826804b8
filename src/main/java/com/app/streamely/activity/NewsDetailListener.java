/*
 * Receives the news-detail reply, logs it and forwards the raw string, with this listener as
 * owner, to a NewsDetailParseTask that the activity runs on its UI thread.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class NewsDetailListener implements ResponseListener {

    final NewsDetailActivity activity;

    NewsDetailListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        Log.e("NewsDetail", json);

        // Parse the JSON string on the UI thread
        activity.runOnUiThread(new NewsDetailParseTask(this, json));
    }

}
