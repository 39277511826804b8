/*
 * Opens PlaylistActivity for one row of ProfileActivity's playlists, passing its id, name and
 * image URL with isGenre set to false, then fades the new screen in.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class PlaylistClickListener implements View.OnClickListener {

    final ProfileActivity activity;
    final int position;

    PlaylistClickListener(ProfileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PlaylistActivity.class);
        // The position fixed at construction is looked up at click time, so the playlists list
        // must still hold that index.
        intent.putExtra("playListId", activity.playlists.get(position).getId());
        intent.putExtra("playListName", activity.playlists.get(position).getName());
        intent.putExtra("playListImgURL", activity.playlists.get(position).getImage());
        intent.putExtra("isGenre", false);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
