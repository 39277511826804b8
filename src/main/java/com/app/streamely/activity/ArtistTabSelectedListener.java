package com.app.streamely.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Shows only the section matching the selected tab.
 */
class ArtistTabSelectedListener implements TabLayout.c_2{
    final ArtistActivity activity;

    ArtistTabSelectedListener(ArtistActivity artistactivity)
    {
        activity = artistactivity;
    }

    @Override
    public void a(TabLayout.f_2 tab)
    {
    }

    @Override
    public void b(TabLayout.f_2 tab)
    {
        // 8 is View.GONE; all three are hidden first so that at most one is visible.
        activity.newsList.setVisibility(8);
        activity.popularList.setVisibility(8);
        activity.releasesLayout.setVisibility(8);
        // tab.d() is matched as a string, ignoring case; any other value leaves all three hidden.
        if(tab.d().toString().equalsIgnoreCase("NEWS"))
        {
            activity.newsList.setVisibility(0);
            return;
        }
        if(tab.d().toString().equalsIgnoreCase("POPULAR"))
        {
            activity.popularList.setVisibility(0);
            return;
        }
        if(tab.d().toString().equalsIgnoreCase("RELEASES"))
        {
            activity.releasesLayout.setVisibility(0);
        }
    }

    @Override
    public void c(TabLayout.f_2 tab)
    {
    }
}
