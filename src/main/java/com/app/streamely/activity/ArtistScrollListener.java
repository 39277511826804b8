/*
 * Shows or hides the artist screen's shadow bar as mainScroll moves, in three bands of scrollY:
 * below 110 everything is hidden, from 110 to 249 only shadowLayout shows, and from 250 up
 * shadowLayout, shadowImage and shadowName all show.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class ArtistScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final ArtistActivity activity;
    ArtistScrollListener(ArtistActivity activity) { this.activity = activity; }
    @Override
    public void onScrollChanged() {
        if (activity.mainScroll!=null)
        {
            if (activity.mainScroll.getScrollY()>=110 && activity.mainScroll.getScrollY()<250)
            {
                activity.shadowLayout.setVisibility(View.VISIBLE);
            }
            else if (activity.mainScroll.getScrollY()>=250){
                activity.shadowLayout.setVisibility(View.VISIBLE);
                activity.shadowImage.setVisibility(View.VISIBLE);
                activity.shadowName.setVisibility(View.VISIBLE);
                // Returning here skips the two hides below, which apply to both lower bands.
                return;
            }
            else {
                activity.shadowLayout.setVisibility(View.GONE);
            }
            activity.shadowImage.setVisibility(View.GONE);
            activity.shadowName.setVisibility(View.GONE);
        }
    }
}
