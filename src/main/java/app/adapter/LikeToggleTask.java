/*
 * Handles a like or unlike reply. run parses the JSON text and acts only when its "status" flag is
 * true. It then flips the liked flag of the item at the host's position in the host adapter's
 * newsItems list, moves that item's like count by one and makes the adapter redraw every row.
 */
package app.adapter;

import org.json.JSONException;
import org.json.JSONObject;

 class LikeToggleTask implements Runnable {
    final LikeResponseHandler host;
    final String json;

    LikeToggleTask(LikeResponseHandler host, String json) {
        this.host = host;
        this.json = json;
    }

    // Flips the liked state and adjusts the like count once the server reports success.
    @Override
    public void run() {
        try {
            // A missing "status" key yields false, so the item is left unchanged and nothing is
            // redrawn.
            if (new JSONObject(this.json).optBoolean("status", false)) {
                // Only 0 counts as not liked, and any other value takes the else branch. The count
                // is text, so "5" becomes "6" here and "5" becomes "4" below. A non-numeric count
                // throws NumberFormatException, which is not a JSONException, so the catch below
                // does not take it.
                if (this.host.adapter.newsItems.get(this.host.position).getLiked() == 0) {
                    this.host.adapter.newsItems.get(this.host.position).setLiked(1);
                    int count = Integer.parseInt(this.host.adapter.newsItems.get(this.host.position).getLikeCount()) + 1;
                    this.host.adapter.newsItems.get(this.host.position).setLikeCount(String.valueOf(count));
                } else {
                    this.host.adapter.newsItems.get(this.host.position).setLiked(0);
                    int count = Integer.parseInt(this.host.adapter.newsItems.get(this.host.position).getLikeCount()) - 1;
                    this.host.adapter.newsItems.get(this.host.position).setLikeCount(String.valueOf(count));
                }
                this.host.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
