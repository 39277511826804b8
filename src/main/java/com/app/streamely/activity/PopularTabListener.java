package com.app.streamely.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches between the popular videos row and the latest videos row.
 */
class PopularTabListener implements TabLayout.b_2 {
    final MainActivity activity;
    PopularTabListener(MainActivity $activity) { this.activity = $activity; }
    @Override
    public void a(TabLayout.f_2 tabSelect) {

    }
    @Override
    public void b(TabLayout.f_2 tabReselect) {
        // The tab's d() text is matched ignoring case. Any tab not named "Popular" shows the
        // latest videos instead.
        if (tabReselect.d().toString().equalsIgnoreCase("Popular")){
            activity.popularVideosScroll.setVisibility(View.VISIBLE);
            activity.latestVideosScroll.setVisibility(View.GONE);
        }else {
            activity.popularVideosScroll.setVisibility(View.GONE);
            activity.latestVideosScroll.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void c(TabLayout.f_2 tabUnselect) {

    }
}
