/*
 * Reveals MostPlayedActivity's shadow header in steps as its scroll view moves down, once per
 * scroll change.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class MostPlayedScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final MostPlayedActivity activity;

    MostPlayedScrollListener(MostPlayedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        // Bands by scroll in pixels: below 110 the shadow header is hidden, from 110 to 249 only
        // its bar shows, and from 250 up the avatar and name show too. The null check skips calls
        // made before scrollView is set.
        if (activity.scrollView != null) {
            // getScrollY is read again in each test. The callback runs on the UI thread, so every
            // read sees the same scroll.
            if (activity.scrollView.getScrollY() >= 110 &&
                    activity.scrollView.getScrollY() < 250) {
                activity.shadowLayout.setVisibility(View.VISIBLE);
                // Every branch sets all three views, so the header ends in one defined state
                // whichever band it came from.
                activity.shadowImage.setVisibility(View.GONE);
                activity.shadowName.setVisibility(View.GONE);
            } else if (activity.scrollView.getScrollY() >= 250) {
                activity.shadowLayout.setVisibility(View.VISIBLE);
                activity.shadowImage.setVisibility(View.VISIBLE);
                activity.shadowName.setVisibility(View.VISIBLE);
            } else {
                activity.shadowLayout.setVisibility(View.GONE);
                activity.shadowImage.setVisibility(View.GONE);
                activity.shadowName.setVisibility(View.GONE);
            }
        }
    }
}
