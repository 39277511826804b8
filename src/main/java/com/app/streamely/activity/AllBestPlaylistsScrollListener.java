/*
 * Reveals a header bar in two steps as the activity's mainScroll scrolls, keyed to the vertical
 * offset in pixels. From 110 to 249 only shadowLayout shows. From 250 on, the circle image and
 * name text appear too. Below 110 all three are hidden.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class AllBestPlaylistsScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final AllBestPlaylistsActivity activity;

    AllBestPlaylistsScrollListener(AllBestPlaylistsActivity allBestPlaylistsActivity)
    {
        activity = allBestPlaylistsActivity;
    }

    @Override
    public void onScrollChanged()
    {
        if (activity.mainScroll != null)
        {
            if (activity.mainScroll.getScrollY() >= 110 && activity.mainScroll.getScrollY() < 250)
            {
                activity.shadowLayout.setVisibility(View.VISIBLE);
            }
            else if (activity.mainScroll.getScrollY() >= 250)
            {
                activity.shadowLayout.setVisibility(View.VISIBLE);
                activity.circleImage.setVisibility(View.VISIBLE);
                activity.nameInShadowText.setVisibility(View.VISIBLE);
                // Returning here keeps the shared hide calls below from undoing the two views just
                // shown; at scrollY 300, for example, all three stay visible.
                return;
            }
            else
            {
                activity.shadowLayout.setVisibility(View.GONE);
            }
            activity.circleImage.setVisibility(View.GONE);
            activity.nameInShadowText.setVisibility(View.GONE);
        }
    }

}
