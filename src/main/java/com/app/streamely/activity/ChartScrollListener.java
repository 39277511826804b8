/*
 * Toggles the collapsed-header shadow views as the main scroll view moves. Below 110 px everything
 * is hidden. From 110 to 249 only the shadow bar shows. From 250 up the bar, image and name all
 * show.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class  ChartScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    final ChartActivity activity;

    ChartScrollListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        if(activity.mainScroll != null) {
            if (activity.mainScroll.getScrollY() >= 110 && activity.mainScroll.getScrollY() < 250) {
                activity.shadowLayout.setVisibility(View.VISIBLE);
            } else if (activity.mainScroll.getScrollY() >= 250) {
                activity.shadowLayout.setVisibility(View.VISIBLE);
                activity.shadowImage.setVisibility(View.VISIBLE);
                activity.shadowName.setVisibility(View.VISIBLE);
                return;
            } else {
                activity.shadowLayout.setVisibility(View.GONE);
            }
            // Reached only from the first and last branches; the 250-and-up branch returns early
            // so its image and name stay visible.
            activity.shadowImage.setVisibility(View.GONE);
            activity.shadowName.setVisibility(View.GONE);
        }
    }
}
