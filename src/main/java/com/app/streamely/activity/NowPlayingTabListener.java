/*
 * Switches the now-playing screen between its listen, reviews and related sections by tab title:
 * every section, the shadow layout and the ad view are hidden first, then only the ones for the
 * selected tab are shown.
 */
package com.app.streamely.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class NowPlayingTabListener implements TabLayout.OnTabSelectedListener {
    final NowPlayingActivity activity;
    NowPlayingTabListener(NowPlayingActivity activity) { this.activity = activity; }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.listenLayout.setVisibility(View.GONE);
        activity.reviewLayout.setVisibility(View.GONE);
        activity.relatedLayout.setVisibility(View.GONE);
        activity.shadowLayout.setVisibility(View.GONE);
        activity.adView.setVisibility(View.GONE);
        // Titles are compared ignoring case; any other title leaves all sections hidden.
        if (tab.getText().toString().equalsIgnoreCase("REVIEWS")){
            activity.reviewLayout.setVisibility(View.VISIBLE);
            activity.shadowLayout.setVisibility(View.VISIBLE);
        }
        else if (tab.getText().toString().equalsIgnoreCase("LISTEN")){
            activity.listenLayout.setVisibility(View.VISIBLE);
            // The ad view shows only on LISTEN, and the shadow layout only on REVIEWS.
            activity.adView.setVisibility(View.VISIBLE);
        }
        else if (tab.getText().toString().equalsIgnoreCase("RELATED")){
            activity.relatedLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
