/*
 * Reveals FavArtistActivity's shadow header in steps as its scroll view moves down.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class FavArtistScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final FavArtistActivity activity;
    FavArtistScrollListener(FavArtistActivity favArtistActivity){
      activity = favArtistActivity;
    }

    @Override
    public void onScrollChanged()
    {
        // Skips scroll events that arrive before scrollView is set.
        if (activity.scrollView != null)
        {
            // Bands in pixels: under 110 everything is hidden, 110 to 249 shows only the bar, and
            // 250 and up shows the bar, image and name.
            if (activity.scrollView.getScrollY() >= 110 && activity.scrollView.getScrollY() < 250)
            {
                activity.shadowLayout.setVisibility(View.VISIBLE);
            }
            else if (activity.scrollView.getScrollY() >= 250)
            {
                activity.shadowLayout.setVisibility(View.VISIBLE);
                activity.shadowImage.setVisibility(View.VISIBLE);
                activity.shadowName.setVisibility(View.VISIBLE);
                // Returns early so the shared hiding lines below do not undo the image and name
                // just shown.
                return;
            }
            else
            {
                activity.shadowLayout.setVisibility(View.GONE);
            }
            activity.shadowImage.setVisibility(View.GONE);
            activity.shadowName.setVisibility(View.GONE);
        }
    }

}
