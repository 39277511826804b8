package com.app.streamely.activity;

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
        // 8 is View.GONE; all three are hidden first so that at most one is visible.
        activity.newsList.setVisibility(8);
        activity.popularList.setVisibility(8);
        activity.releasesLayout.setVisibility(8);
        // tab.getText() is matched as a string, ignoring case; any other value leaves all three hidden.
        if(tab.getText().toString().equalsIgnoreCase("NEWS"))
        {
            activity.newsList.setVisibility(0);
            return;
        }
        if(tab.getText().toString().equalsIgnoreCase("POPULAR"))
        {
            activity.popularList.setVisibility(0);
            return;
        }
        if(tab.getText().toString().equalsIgnoreCase("RELEASES"))
        {
            activity.releasesLayout.setVisibility(0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
    }
}
