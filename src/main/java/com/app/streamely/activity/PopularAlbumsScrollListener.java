/*
 * Shows or hides the collapsed header of PopularAlbumsActivity in three bands of scroll offset.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class PopularAlbumsScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final PopularAlbumsActivity activity;

    PopularAlbumsScrollListener(PopularAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        if (activity.mainScrollView == null) {
            return;
        }
        // In getScrollY pixels: below 110, the bar, image and name are all gone; from 110 to 249
        // only the bar shows; at 250 and above all three show.
        if (activity.mainScrollView.getScrollY() < 110 || activity.mainScrollView.getScrollY() >= 250) {
            if (activity.mainScrollView.getScrollY() >= 250) {
                activity.shadowLayout.setVisibility(View.VISIBLE);
                activity.shadowImage.setVisibility(View.VISIBLE);
                activity.shadowName.setVisibility(View.VISIBLE);
                return;
            }
            activity.shadowLayout.setVisibility(View.GONE);
        } else {
            activity.shadowLayout.setVisibility(View.VISIBLE);
        }
        activity.shadowImage.setVisibility(View.GONE);
        activity.shadowName.setVisibility(View.GONE);
    }
}
