/*
 * Click handler for one playlist card: the list and index are fixed when the card is bound, and
 * each click reads that entry to launch PlaylistActivity.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import app.model.Genre;

import com.app.streamely.R;

import java.util.ArrayList;

/**
 * Opens PlaylistActivity for a playlist entry.
 */
class PlaylistCardClickListener implements View.OnClickListener{
    final MainActivity activity;
    final ArrayList playlists;
    final int position;

    /**
     * The index is stored, not the entry, so a change to the list after binding alters which
     * playlist opens; the index must stay below the list's size.
     */
    PlaylistCardClickListener(MainActivity mainactivity, ArrayList arraylist, int i)
    {
        activity = mainactivity;
        playlists = arraylist;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        // The element at position must be a Genre.
        String id = ((Genre)playlists.get(position)).getId();
        String name = ((Genre)playlists.get(position)).getName();
        Intent intent = new Intent(activity, PlaylistActivity.class);
        intent.putExtra("playListId", id);
        intent.putExtra("playListName", name);
        intent.putExtra("playListImgURL", ((Genre)playlists.get(position)).getImage());
        // isGenre false tells PlaylistActivity this is a playlist rather than a genre, using the
        // same extra keys as MainChartClickListener.
        intent.putExtra("isGenre", false);
        activity.startActivity(intent);
        // The new screen enters with fade_in while this one stays under no_change.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
