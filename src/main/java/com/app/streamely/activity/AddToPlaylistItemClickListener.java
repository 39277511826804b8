/*
 * Adds the song to the tapped playlist, using the row position as an index into the activity's
 * playlists list, which must follow the adapter's order.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.AdapterView;

class AddToPlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final AddToPlaylistActivity activity;

    AddToPlaylistItemClickListener(AddToPlaylistActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        activity.addSongToPlaylist(activity.playlists.get(pos).getId());
    }
}
