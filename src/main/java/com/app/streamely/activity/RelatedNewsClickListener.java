/*
 * Item click listener for the related news list: the tapped position indexes relatedNews, whose id
 * goes as the newsID extra to a new NewsDetailActivity.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

/**
 * Opens the tapped related news item in a new detail screen.
 */
class RelatedNewsClickListener implements AdapterView.OnItemClickListener {
    final NewsDetailActivity activity;

    RelatedNewsClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's rows must follow relatedNews in order, or a tap opens the wrong item.
        activity.startActivity(new Intent(activity, NewsDetailActivity.class)
                .putExtra("newsID", activity.relatedNews.get(position).getId()));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
