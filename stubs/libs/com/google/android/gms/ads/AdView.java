// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this app: an empty
// view from the layout; no ad is ever served, so every load ends in "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** The listener in place when the answer arrives hears error code 3 (no fill). */
    public void loadAd(AdRequest request) {
        // Needs no ad size or unit id, unlike the real AdView, which throws when either is unset
        // before loadAd.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }
}
