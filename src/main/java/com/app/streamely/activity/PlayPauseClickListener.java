/*
 * Forwards clicks on the play/pause button to BottomBaseActivity.togglePlayPause.
 */
package com.app.streamely.activity;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final BottomBaseActivity activity;

    PlayPauseClickListener(BottomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayPause();
    }
}
