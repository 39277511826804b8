/*
 * Shows the RecentPlayActivity header shadow views in steps as the list scrolls down, based on the
 * activity's scroll offset.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.AbsListView;

class RecentPlayScrollListener implements AbsListView.OnScrollListener {
    final RecentPlayActivity activity;

    RecentPlayScrollListener(RecentPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Offsets below 110 hide all three views. From 110 to 249 only shadowLayout shows; for
        // example, 180 shows the layout but not the image or name. At 250 or more all three show.
        if (activity.getScrollOffset() >= 110 && activity.getScrollOffset() < 250) {
            activity.shadowLayout.setVisibility(View.VISIBLE);
        } else if (activity.getScrollOffset() >= 250) {
            activity.shadowLayout.setVisibility(View.VISIBLE);
            activity.shadowImage.setVisibility(View.VISIBLE);
            activity.shadowName.setVisibility(View.VISIBLE);
            return;
        } else {
            activity.shadowLayout.setVisibility(View.GONE);
        }
        activity.shadowImage.setVisibility(View.GONE);
        activity.shadowName.setVisibility(View.GONE);
    }
}
