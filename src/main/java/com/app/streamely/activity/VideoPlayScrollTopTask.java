/*
 * Scrolls the given VideoPlayActivity's scrollView to its top whenever run, as a Runnable that can
 * be posted to a view or handler.
 */
package com.app.streamely.activity;

import android.view.View;

class VideoPlayScrollTopTask implements Runnable {
    final VideoPlayActivity activity;

    VideoPlayScrollTopTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
