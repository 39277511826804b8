/*
 * Posted as a task, it scrolls the news detail scroll view back to its top; scrollView must
 * already be set when it runs.
 */
package com.app.streamely.activity;

import android.view.View;

/**
 * Keeps the detail activity so it can act on its scroll view later.
 */
class NewsDetailScrollTopTask implements Runnable {
    final NewsDetailActivity activity;

    NewsDetailScrollTopTask(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
