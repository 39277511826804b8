/*
 * Switches MainActivity's video section between the popular and latest scroll views when a tab is
 * selected, so only one of the two is visible.
 */
package com.app.streamely.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class PopularTabListener implements TabLayout.BaseOnTabSelectedListener {
    final MainActivity activity;
    PopularTabListener(MainActivity activity) { this.activity = activity; }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's getText() text is matched ignoring case. Any tab not named "Popular" shows the
        // latest videos instead.
        if (tab.getText().toString().equalsIgnoreCase("Popular")){
            // Each branch sets both views, so the result does not depend on which one was visible
            // before.
            activity.popularVideosScroll.setVisibility(View.VISIBLE);
            activity.latestVideosScroll.setVisibility(View.GONE);
        }else {
            activity.popularVideosScroll.setVisibility(View.GONE);
            activity.latestVideosScroll.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
