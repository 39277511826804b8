/*
 * Receives the server reply to a like toggle, logs it, and passes it with this handler to
 * LikeToggleTask on the UI thread; the adapter's context must be an Activity for the cast to
 * succeed.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;

import app.network.ResponseListener;

/**
 * Callback for the like-toggle request: logs the response and hands it to a LikeToggleTask on the UI thread.
 */
class LikeResponseHandler implements ResponseListener {

    final NewsFeedAdapter adapter;
    final int position;

    LikeResponseHandler(NewsFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResult(String result) {
        Log.e("LikeResp", result);

        ((Activity) adapter.context).runOnUiThread(new LikeToggleTask(this, result));
    }
}
