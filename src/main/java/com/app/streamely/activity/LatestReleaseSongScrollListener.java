/*
 * Drives the header reveal of LatestReleaseSongActivity from mainScrollView's vertical offset.
 * From 110 to 249 pixels only shadowLayout shows. At 250 and above, circleImageInShadow and
 * txtNameInShadow show as well, and anything lower hides all three.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class LatestReleaseSongScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final LatestReleaseSongActivity activity;
   LatestReleaseSongScrollListener(LatestReleaseSongActivity latestReleaseSongActivity){
      activity = latestReleaseSongActivity;
    }

    @Override
    public void onScrollChanged()
    {
        // The null check skips all work whenever mainScrollView has not been assigned.
        if (activity.mainScrollView != null)
        {
            if (activity.mainScrollView.getScrollY() >= 110 && activity.mainScrollView.getScrollY() < 250)
            {
                activity.shadowLayout.setVisibility(View.VISIBLE);
            }
            else if (activity.mainScrollView.getScrollY() >= 250)
            {
                activity.shadowLayout.setVisibility(View.VISIBLE);
                activity.circleImageInShadow.setVisibility(View.VISIBLE);
                activity.txtNameInShadow.setVisibility(View.VISIBLE);
                // The return limits the shared hide calls below to the middle and lowest ranges;
                // at scrollY 180, for example, the bar shows while the image and name are hidden.
                return;
            }
            else
            {
                activity.shadowLayout.setVisibility(View.GONE);
            }
            activity.circleImageInShadow.setVisibility(View.GONE);
            activity.txtNameInShadow.setVisibility(View.GONE);
        }
    }

}
