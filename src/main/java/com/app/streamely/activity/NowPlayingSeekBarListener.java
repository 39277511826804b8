/*
 * Seeks the shared BottomBaseActivity.player when the user drags the seek bar; progress set from
 * code is ignored, so updating the bar during playback does not trigger a seek.
 */
package com.app.streamely.activity;

import android.widget.SeekBar;

class NowPlayingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final NowPlayingActivity activity;
    NowPlayingSeekBarListener(NowPlayingActivity activity) { this.activity = activity; }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser){
            // progress is a percentage of the track length
            int currentPosition = (int) (BottomBaseActivity.player.getDuration() * progress / 100L);
            // For example, a duration of 200000 at progress 25 seeks to 200000 * 25 / 100 = 50000.
            BottomBaseActivity.player.seekTo((long) currentPosition);
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
