package com.app.streamely.activity;

import c.d.b.a.j.j;
import c.d.b.a.j_2;

/**
 * Follows player events; only b(int) acts, and the rest pass straight on to c.d.b.a.E with this
 * listener.
 */
class PlayerEventListener implements c.d.b.a.D.b_2 {
    final BottomBaseActivity activity;

    PlayerEventListener(BottomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        c.d.b.a.E.a(this);
    }

    @Override
    public void a(c.d.b.a.B error) {
        c.d.b.a.E.a(this, error);
    }

    @Override
    public void a(c.d.b.a.h.K trackGroups, j trackSelections) {
        c.d.b.a.E.a(this, trackGroups, trackSelections);
    }

    @Override
    public void a(j_2 level) {
        c.d.b.a.E.a(this, level);
    }

    @Override
    public void a(boolean isLoading) {
        c.d.b.a.E.a(this, isLoading);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        c.d.b.a.E.a(this, playWhenReady, playbackState);
    }

    @Override
    public void b(boolean isLooping) {
        c.d.b.a.E.b(this, isLooping);
    }

    @Override
    public void c(int repeatMode) {
        c.d.b.a.E.a(this, repeatMode);
    }

    @Override
    public void a(c.d.b.a.P p, Object obj, int i) {
        c.d.b.a.E.a(this, p, obj, i);
    }

    @Override
    public void b(int i) {
        // The incoming value is discarded and the index is read from player.fa().
        i = BottomBaseActivity.player.fa();
        // Work runs only when the index changes, so the same song gets no second history entry or
        // play count.
        if (i != BottomBaseActivity.currentIndex) {
            BottomBaseActivity.currentIndex = i;
            activity.playHistory.insertSong(BottomBaseActivity.playlist.get(BottomBaseActivity.currentIndex));
            activity.updatePlayCount(BottomBaseActivity.playlist.get(BottomBaseActivity.currentIndex).getAlbum());
            activity.refreshPlayerUi();
            if (BottomBaseActivity.sharedPlaybackListener != null) {
                BottomBaseActivity.sharedPlaybackListener.onSelected(BottomBaseActivity.currentIndex);
            }
        }
    }
}
