/*
 * Opens the album screen for a tapped entry in the popular-albums grid. It passes that album's id
 * as the "albumID" extra.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PopularAlbumClickListener implements AdapterView.OnItemClickListener {
    final PopularAlbumsActivity activity;

    PopularAlbumClickListener(PopularAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The position indexes activity.albums directly, so that list must stay in the adapter's
        // order.
        activity.startActivity(new Intent(activity, AlbumActivity.class)
                .putExtra("albumID", activity.albums.get(position).getId()));
    }
}
