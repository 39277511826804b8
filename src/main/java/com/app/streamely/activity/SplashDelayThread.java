/*
 * Thread that sleeps 2500 ms off the main thread, then starts SelectionActivity and finishes the
 * splash; an interrupt only ends the wait early and navigation still happens.
 */
package com.app.streamely.activity;

import android.content.Intent;

/**
 * Keeps the splash up for a moment, then opens the entry screen and closes the splash.
 */
class SplashDelayThread extends Thread {

    final SplashNewActivity activity;

    SplashDelayThread(SplashNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(2500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.startActivity(new Intent(activity, SelectionActivity.class));
        activity.finish();
    }
}
