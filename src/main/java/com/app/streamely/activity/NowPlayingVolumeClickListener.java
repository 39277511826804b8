/*
 * Click handler that keeps its Now Playing activity and hands every volume button click to it
 * unchanged.
 */
package com.app.streamely.activity;

import android.view.View;

class NowPlayingVolumeClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;
    NowPlayingVolumeClickListener(NowPlayingActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        // Opens the volume sheet; nothing else on the screen changes.
        activity.showVolumeSheet();
    }
}
