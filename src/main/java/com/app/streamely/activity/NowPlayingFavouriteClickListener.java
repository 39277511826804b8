/*
 * Click handler that toggles the favourite for the song Now Playing is on, read from songList at
 * position at the moment of the click.
 */
package com.app.streamely.activity;

import android.view.View;

class NowPlayingFavouriteClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;
    NowPlayingFavouriteClickListener(NowPlayingActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        // Songs built in ArtistDataRunnable keep the track "id" in album, and that is the key
        // passed here.
        activity.toggleFavourite(activity.songList.get(activity.position).getAlbum());
    }
}
