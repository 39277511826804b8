package com.app.streamely.activity;

import android.view.View;

/**
 * Reloads the image for the album this activity currently shows.
 */
class AlbumImageClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumImageClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadAlbumImage(activity.albumId);
    }
}
