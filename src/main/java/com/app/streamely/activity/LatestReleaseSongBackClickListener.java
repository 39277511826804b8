/*
 * Finishes LatestReleaseSongActivity on a back click and swaps in the no_change/slide_left
 * animation pair in place of the default transition.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class LatestReleaseSongBackClickListener implements View.OnClickListener {
    final LatestReleaseSongActivity activity;

    LatestReleaseSongBackClickListener(LatestReleaseSongActivity latestReleaseSongActivity) {
        activity = latestReleaseSongActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
