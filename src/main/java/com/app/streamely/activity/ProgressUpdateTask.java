package com.app.streamely.activity;

import android.os.Handler;

/**
 * Refreshes the progress display, then queues activity.progressUpdater a second later.
 */
class ProgressUpdateTask implements Runnable{
    final NowPlayingActivity activity;
    final Handler handler;

    ProgressUpdateTask(NowPlayingActivity nowplayingactivity, Handler handler)
    {
        activity = nowplayingactivity;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        activity.showPlaybackProgress();
        // It posts progressUpdater, not this object, so that field decides the next tick.
        handler.postDelayed(activity.progressUpdater, 1000L);
    }
}
