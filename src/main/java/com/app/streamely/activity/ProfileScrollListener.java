/*
 * Reveals the profile screen's shadow bar as the scroll view moves, using three bands of vertical
 * scroll offset in pixels.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class ProfileScrollListener implements ViewTreeObserver.OnScrollChangedListener
{
    final ProfileActivity activity;

    ProfileScrollListener( ProfileActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged()
    {
        if ( activity.mainScrollView != null )
        {
            // Below 110 everything is hidden; 110 to 249 shows only the layout; 250 and up also
            // shows the circle image and name. E.g. scrollY 50 hides all three.
            if ( activity.mainScrollView.getScrollY() >= 110 && activity.mainScrollView.getScrollY() < 250 )
            {
                activity.shadowLayout.setVisibility( View.VISIBLE );
            }
            else if ( activity.mainScrollView.getScrollY() >= 250 )
            {
                activity.shadowLayout.setVisibility( View.VISIBLE );
                activity.shadowCircleImage.setVisibility( View.VISIBLE );
                activity.shadowNameText.setVisibility( View.VISIBLE );
                // Returns early so the hiding steps below apply only to the two lower bands.
                return;
            }
            else
            {
                activity.shadowLayout.setVisibility( View.GONE );
            }
            activity.shadowCircleImage.setVisibility( View.GONE );
            activity.shadowNameText.setVisibility( View.GONE );
        }
    }
}
