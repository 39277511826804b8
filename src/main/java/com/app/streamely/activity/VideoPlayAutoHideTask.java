package com.app.streamely.activity;

import android.view.View;

class VideoPlayAutoHideTask implements Runnable {
    final VideoPlayActivity activity;

    VideoPlayAutoHideTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
