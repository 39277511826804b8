package com.app.streamely.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches the "for you" section between its songs row and its playlists row.
 */
class SongsTabListener implements TabLayout.b_2 {
    final MainActivity activity;
    SongsTabListener(MainActivity $activity) { this.activity = $activity; }
    @Override
    public void a(TabLayout.f_2 tabSelect) {

    }
    @Override
    public void b(TabLayout.f_2 tabReselect) {
        // The tab's d() text is matched ignoring case. Any tab not named "Songs" shows the
        // playlists instead.
        if (tabReselect.d().toString().equalsIgnoreCase("Songs")){
            activity.forYouSongsScroll.setVisibility(View.VISIBLE);
            activity.forYouPlaylistScroll.setVisibility(View.GONE);
        }
        else {
            activity.forYouSongsScroll.setVisibility(View.GONE);
            activity.forYouPlaylistScroll.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void c(TabLayout.f_2 tabUnselect) {

    }
}
