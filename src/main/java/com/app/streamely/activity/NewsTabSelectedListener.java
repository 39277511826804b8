/*
 * Switches the news screen between its latest and trending lists according to the selected tab's
 * label. Reselecting or unselecting a tab does nothing.
 */
package com.app.streamely.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class NewsTabSelectedListener implements TabLayout.OnTabSelectedListener
{
    final NewsListActivity activity;

    NewsTabSelectedListener( NewsListActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onTabReselected( TabLayout.Tab tab )
    {

    }

    @Override
    public void onTabSelected( TabLayout.Tab tab )
    {
        // Both lists are hidden first so at most one is visible after a selection; a tab with any
        // other label leaves both hidden.
        activity.latestList.setVisibility( View.GONE );
        activity.trendingList.setVisibility( View.GONE );
        // Compares tab.getText() as a string, ignoring case, against the two labels. Renaming a tab
        // label breaks the switch.
        if ( tab.getText().toString().equalsIgnoreCase( "Latest" ) )
        {
            activity.latestList.setVisibility( View.VISIBLE );
            activity.latestList.setFocusable( false );
        }
        else if ( tab.getText().toString().equalsIgnoreCase( "Trending" ) )
        {
            activity.trendingList.setVisibility( View.VISIBLE );
            activity.trendingList.setFocusable( false );
        }
    }

    @Override
    public void onTabUnselected( TabLayout.Tab tab )
    {

    }
}
