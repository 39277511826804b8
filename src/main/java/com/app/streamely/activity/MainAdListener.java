package com.app.streamely.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Bridges ad events to MainActivity; onAdLoaded() shows the interstitial.
 */
class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitialAd();
    }
}
