/*
 * Acts both as the like request's callback and as the UI-thread task it schedules, so one object
 * handles the reply and updates the item and its views.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a like-toggle response to the open news item: flips its liked state and moves its like
 * count by one once the server reports success, then refreshes the like views on the UI thread.
 */
class NewsDetailLikeListener implements ResponseListener, Runnable {

    final NewsDetailActivity activity;

    NewsDetailLikeListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Log.e("NewsLikeResp", result);
        try {
            // Only a true status triggers the update. A false or absent status, or text that is
            // not JSON, leaves the item unchanged.
            if (new JSONObject(result).optBoolean("status", false)) {
                activity.runOnUiThread(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // The count is stored as text, as in the feed rows (LikeToggleTask).
        int count = Integer.parseInt(activity.newsItem.getLikeCount());
        // A liked value of 0 becomes 1 and adds one like. Any other value becomes 0 and takes one
        // away, so liked 0 with "12" ends as 1 with "13".
        if (activity.newsItem.getLiked() == 0) {
            activity.newsItem.setLiked(1);
            activity.newsItem.setLikeCount(String.valueOf(count + 1));
        } else {
            activity.newsItem.setLiked(0);
            activity.newsItem.setLikeCount(String.valueOf(count - 1));
        }
        activity.updateLikeState();
    }
}
