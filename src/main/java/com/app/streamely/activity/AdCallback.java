/*
 * Reports ad events to the user for NowPlayingActivity. A close, a failed load with its error
 * code, or leaving the app each shows a short toast, built on the activity's application context
 * rather than the activity itself. A finished load shows nothing.
 */
package com.app.streamely.activity;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class AdCallback extends AdListener{
    final NowPlayingActivity activity;

    @Override
    public void onAdClosed()
    {
        Toast.makeText(activity.getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        Toast.makeText(activity.getApplicationContext(), "Ad failed to load! error code: " + errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLeftApplication()
    {
        Toast.makeText(activity.getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
    }

    /**
     * onAdLoaded() is left empty, and onAdOpened() only defers to the superclass.
     */
    @Override
    public void onAdLoaded()
    {
    }

    @Override
    public void onAdOpened()
    {
        super.onAdOpened();
    }

    AdCallback(NowPlayingActivity nowplayingactivity)
    {
        activity = nowplayingactivity;
    }
}
