/*
 * Close handler that finishes PlaylistActivity and plays the slide_left exit animation.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class PlaylistCloseListener implements View.OnClickListener {

    final PlaylistActivity activity;

    PlaylistCloseListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
