/*
 * Reveals a header shadow bar on the news screen as the scroll view moves, using three bands of
 * vertical scroll offset in pixels.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class NewsListScrollListener implements ViewTreeObserver.OnScrollChangedListener
{
    final NewsListActivity activity;

    NewsListScrollListener( NewsListActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged()
    {
        if ( activity.scrollView != null )
        {
            // Below 110 everything is hidden; 110 to 249 shows only the layout; 250 and up also
            // shows image and name. E.g. scrollY 300 shows all three and returns.
            if ( activity.scrollView.getScrollY() >= 110 && activity.scrollView.getScrollY() < 250 )
            {
                activity.shadowLayout.setVisibility( View.VISIBLE );
            }
            else if ( activity.scrollView.getScrollY() >= 250 )
            {
                activity.shadowLayout.setVisibility( View.VISIBLE );
                activity.shadowImage.setVisibility( View.VISIBLE );
                activity.shadowName.setVisibility( View.VISIBLE );
                // Returns early so the hiding steps below apply only to the two lower bands.
                return;
            }
            else
            {
                activity.shadowLayout.setVisibility( View.GONE );
            }
            activity.shadowImage.setVisibility( View.GONE );
            activity.shadowName.setVisibility( View.GONE );
        }
    }
}
