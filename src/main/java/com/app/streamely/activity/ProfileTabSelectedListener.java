package com.app.streamely.activity;

import android.view.View;

import c.f.a.t;

import com.google.android.material.tabs.TabLayout;

class ProfileTabSelectedListener implements TabLayout.b_2 {
    final ProfileActivity activity;

    ProfileTabSelectedListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // The tab is matched by its label text, ignoring case, so renaming the tab breaks this
        // branch.
        if (tab.d().toString().equalsIgnoreCase("Downloading")
        ) {
            activity.downloadingRecycler.setVisibility(View.VISIBLE);
            activity.downloadedRecycler.setVisibility(View.GONE);

        } else {
            activity.downloadingRecycler.setVisibility(View.GONE);
            activity.downloadedRecycler.setVisibility(View.VISIBLE);

            // Every other tab reloads completed downloads each time it is selected.
            activity.downloadManager.a(t.COMPLETED, new DownloadedSongsCallback(this));
        }
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
