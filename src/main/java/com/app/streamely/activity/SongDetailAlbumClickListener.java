/*
 * Opens AlbumActivity from SongDetailActivity, passing as the albumID extra the id of the first
 * entry in the shown song's getGenres() list.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

class SongDetailAlbumClickListener implements View.OnClickListener {
    final SongDetailActivity activity;

    SongDetailAlbumClickListener(SongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Needs at least one entry in getGenres().
        activity.startActivity(new Intent(activity, AlbumActivity.class)
                .putExtra("albumID", activity.song.getGenres().get(0).getId()));
    }
}
