package com.app.streamely.activity;

import android.view.View;

/**
 * Toggles the favourite of the album this activity currently shows.
 */
class AlbumImageClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumImageClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleFavourite(activity.albumId);
    }
}
