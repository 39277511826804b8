/*
 * Receives the search response, logs the raw JSON and passes it to SearchResponseRunnable on the
 * UI thread.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class SearchResponseListener implements ResponseListener {

    final SearchActivity activity;

    SearchResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        Log.e("SearchResp", json);
        // runOnUiThread makes sure the runnable's view updates happen on the main thread.
        activity.runOnUiThread(new SearchResponseRunnable(this, json));
    }
}
