/*
 * Starts playback from a row tapped in ArtistActivity's song list. The row's position is handed
 * with the activity's singleList to playSongs.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * position indexes singleList; the bottom area is made visible before playback starts.
 */
class ArtistSongItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final ArtistActivity activity;

    ArtistSongItemClickListener(ArtistActivity artistactivity)
    {
        activity = artistactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        activity.setBottomVisibility(View.VISIBLE);
        // 150 is the same spacer value that ArtistTabItemClickListener sets for this area.
        activity.setBottomSpacer(150);
        activity.playSongs(activity.singleList, position);
    }
}
