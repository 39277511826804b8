/*
 * Reacts to the shared player moving from one song to another. When the player's current window
 * differs from BottomBaseActivity.currentIndex, it stores the new index and records that playlist
 * entry in history and play count. It then redraws the mini player and notifies the shared
 * listener. This relies on player windows matching playlist order as built by playSongs.
 */
package com.app.streamely.activity;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Follows player events; only onPositionDiscontinuity(int) acts, and the rest are left to the
 * interface defaults.
 */
class PlayerEventListener implements Player.EventListener {
    final BottomBaseActivity activity;

    PlayerEventListener(BottomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {

    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int i) {
        // The incoming value is discarded and the index is read from getCurrentWindowIndex().
        i = BottomBaseActivity.player.getCurrentWindowIndex();
        // Seeks within the same song also cause discontinuities; this check lets only a real song
        // change act.
        if (i != BottomBaseActivity.currentIndex) {
            BottomBaseActivity.currentIndex = i;
            // The new index must be valid in playlist, which holds because windows were built from
            // that list.
            activity.playHistory.insertSong(BottomBaseActivity.playlist.get(BottomBaseActivity.currentIndex));
            activity.updatePlayCount(BottomBaseActivity.playlist.get(BottomBaseActivity.currentIndex).getAlbum());
            activity.refreshPlayerUi();
            if (BottomBaseActivity.sharedPlaybackListener != null) {
                BottomBaseActivity.sharedPlaybackListener.onSelected(BottomBaseActivity.currentIndex);
            }
        }
    }
}
