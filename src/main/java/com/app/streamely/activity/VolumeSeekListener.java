package com.app.streamely.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Moves the music volume straight from the seek bar.
 */
class VolumeSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener{
    final NowPlayingActivity activity;
    final AudioManager audioManager;

    VolumeSeekListener(NowPlayingActivity nowplayingactivity, AudioManager audiomanager)
    {
        activity = nowplayingactivity;
        audioManager = audiomanager;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // Flags 0 show no system volume UI; progress is the raw volume index, so the bar's max
        // should match that stream's maximum.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
