/*
 * Opens PlaylistActivity for the tapped row, passing the playlist's id, name and image URL and
 * marking it as not a genre, then fades the new screen in.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

class AllBestPlaylistsItemClickListener implements AdapterView.OnItemClickListener {
    final  AllBestPlaylistsActivity activity;

    AllBestPlaylistsItemClickListener(AllBestPlaylistsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // The position indexes the activity's playlists list directly, so the adapter must list
        // those playlists in the same order.
        Intent intent = new Intent(activity, PlaylistActivity.class);
        intent.putExtra("playListId", activity.playlists.get(position).getId());
        intent.putExtra("playListName",activity.playlists.get(position).getName());
        intent.putExtra("playListImgURL",activity.playlists.get(position).getImage());
        intent.putExtra("isGenre",false);
        activity.startActivity(intent);
        // Fades the new screen in while the old one stays unchanged underneath.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);

    }
}
