package com.app.streamely.activity;

import com.google.android.gms.ads.a_2;

/**
 * Bridges ad events to MainActivity; d() shows the interstitial.
 */
class MainAdListener extends a_2 {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        activity.showInterstitialAd();
    }
}
