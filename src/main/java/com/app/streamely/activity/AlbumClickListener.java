/*
 * Opens AlbumActivity for one popular album, passing its id as "albumID". The album is read from
 * the static MainActivity.popularAlbums at click time, so index must still be in range then.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

class AlbumClickListener implements View.OnClickListener{
    final MainActivity activity;
    final int index;

    AlbumClickListener(MainActivity mainactivity, int i)
    {
        activity = mainactivity;
        index = i;
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivity((new Intent(activity, AlbumActivity.class)).putExtra("albumID", MainActivity.popularAlbums.get(index).getId()));
    }
}
