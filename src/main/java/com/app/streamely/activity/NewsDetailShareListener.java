/*
 * Opens the share screen for the news item currently held by the detail activity, sliding it up
 * from below.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class NewsDetailShareListener implements View.OnClickListener {

    final NewsDetailActivity activity;

    NewsDetailShareListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ShareActivity gets the item under "news" and the string "news" under "type".
        activity.startActivity(new Intent(activity, ShareActivity.class).putExtra("news", activity.newsItem).putExtra("type", "news"));
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
