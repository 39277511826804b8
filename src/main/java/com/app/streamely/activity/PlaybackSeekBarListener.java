/*
 * Seeks the shared player when the user drags the mini player's seek bar, reading the bar as a
 * percent of the song.
 */
package com.app.streamely.activity;

import android.widget.SeekBar;

class PlaybackSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BottomBaseActivity activity;

    PlaybackSeekBarListener(BottomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags seek: updateProgress sets the bar from code every second, those calls arrive
        // with fromUser false, and so they do not seek back.
        if (fromUser) {
            // For example, 25 on a 200,000 ms song seeks to 50,000 ms.
            BottomBaseActivity.player.seekTo((long) (((int) ((BottomBaseActivity.player.getDuration() * ((long) progress)) / 100))));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
