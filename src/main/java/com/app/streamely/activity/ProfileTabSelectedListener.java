/*
 * Switches the profile screen between its downloading and downloaded lists based on the tab text.
 * On the downloaded side it asks the download manager for completed downloads, which
 * DownloadedSongsCallback then shows.
 */
package com.app.streamely.activity;

import android.view.View;

import com.tonyodev.fetch2.Status;

import com.google.android.material.tabs.TabLayout;

class ProfileTabSelectedListener implements TabLayout.BaseOnTabSelectedListener {
    final ProfileActivity activity;

    ProfileTabSelectedListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only a tab titled Downloading, in any letter case, shows the downloading list; every
        // other tab counts as the downloaded one.
        if (tab.getText().toString().equalsIgnoreCase("Downloading")
        ) {
            activity.downloadingRecycler.setVisibility(View.VISIBLE);
            activity.downloadedRecycler.setVisibility(View.GONE);

        } else {
            activity.downloadingRecycler.setVisibility(View.GONE);
            activity.downloadedRecycler.setVisibility(View.VISIBLE);

            // The query runs each time this tab is picked, so files deleted in the meantime are
            // pruned then.
            activity.downloadManager.getDownloadsWithStatus(Status.COMPLETED, new DownloadedSongsCallback(this));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
