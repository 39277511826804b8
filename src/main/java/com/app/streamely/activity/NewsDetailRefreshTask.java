package com.app.streamely.activity;

import android.view.View;

/**
 * Keeps the detail activity so it can act on its scroll view later.
 */
class NewsDetailRefreshTask implements Runnable {
    final NewsDetailActivity activity;

    NewsDetailRefreshTask(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
