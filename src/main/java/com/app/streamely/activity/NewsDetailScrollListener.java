/*
 * Shows NewsDetailActivity's shadowLayout once scrollView is scrolled 150 pixels or more and hides
 * it otherwise. Unlike the other scroll listeners, it has one threshold and one view.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class NewsDetailScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final NewsDetailActivity activity;

    NewsDetailScrollListener(NewsDetailActivity newsDetailActivity){
        activity = newsDetailActivity;
    }

    @Override
    public void onScrollChanged()
    {
        // Nothing happens while scrollView is null; at scrollY 149 the bar is GONE and at 150 it
        // is VISIBLE.
        if(activity.scrollView != null)
        {
            RelativeLayout shadowLayout;
            int visibility;
            if(activity.scrollView.getScrollY() >= 150) {
                shadowLayout = activity.shadowLayout;
                visibility = View.VISIBLE;
            } else
            {
                shadowLayout = activity.shadowLayout;
                visibility = View.GONE;
            }
            shadowLayout.setVisibility(visibility);

        }
    }

}
