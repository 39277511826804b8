/*
 * Forwards a click on its view to NewsDetailActivity.toggleLike, which sends the like-toggle
 * request.
 */
package com.app.streamely.activity;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    LikeClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.toggleLike();
    }
}
