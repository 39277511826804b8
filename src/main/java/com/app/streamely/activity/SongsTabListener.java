/*
 * Switches MainActivity's for-you section between the songs and playlists scroll views when a tab
 * is selected, so only one of the two is visible.
 */
package com.app.streamely.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class SongsTabListener implements TabLayout.BaseOnTabSelectedListener {
    final MainActivity activity;
    SongsTabListener(MainActivity activity) { this.activity = activity; }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's getText() text is matched ignoring case. Any tab not named "Songs" shows the
        // playlists instead.
        if (tab.getText().toString().equalsIgnoreCase("Songs")){
            // Both branches set both views, so selections in any order still leave exactly one
            // visible.
            activity.forYouSongsScroll.setVisibility(View.VISIBLE);
            activity.forYouPlaylistScroll.setVisibility(View.GONE);
        }
        else {
            activity.forYouSongsScroll.setVisibility(View.GONE);
            activity.forYouPlaylistScroll.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
