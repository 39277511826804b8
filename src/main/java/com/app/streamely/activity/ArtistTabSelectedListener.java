package com.app.streamely.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Shows only the section matching the selected tab.
 */
class ArtistTabSelectedListener implements TabLayout.OnTabSelectedListener{
    final ArtistActivity activity;

    ArtistTabSelectedListener(ArtistActivity artistactivity)
    {
        activity = artistactivity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // All three are hidden first so that at most one is visible.
        activity.newsList.setVisibility(View.GONE);
        activity.popularList.setVisibility(View.GONE);
        activity.releasesLayout.setVisibility(View.GONE);
        // tab.getText() is matched as a string, ignoring case; any other value leaves all three hidden.
        if(tab.getText().toString().equalsIgnoreCase("NEWS"))
        {
            activity.newsList.setVisibility(View.VISIBLE);
            return;
        }
        if(tab.getText().toString().equalsIgnoreCase("POPULAR"))
        {
            activity.popularList.setVisibility(View.VISIBLE);
            return;
        }
        if(tab.getText().toString().equalsIgnoreCase("RELEASES"))
        {
            activity.releasesLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
    }
}
