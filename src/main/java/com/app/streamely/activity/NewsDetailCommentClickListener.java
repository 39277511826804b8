/*
 * Handles a tap on a comment row of NewsDetailActivity by writing one log entry. The tapped
 * position and id are not used.
 */
package com.app.streamely.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class NewsDetailCommentClickListener implements AdapterView.OnItemClickListener {
    final NewsDetailActivity activity;

    NewsDetailCommentClickListener(NewsDetailActivity newsDetailActivity) {
        activity = newsDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e("cola", "ga");
    }
}
