package com.app.streamely.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Same as ArtistSongItemClickListener, but position indexes songList instead of singleList.
 */
class ArtistTabItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final ArtistActivity activity;

    ArtistTabItemClickListener(ArtistActivity artistactivity)
    {
        activity = artistactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // The bottom area is shown and spaced by 150 before playback.
        activity.setBottomVisibility(View.VISIBLE);
        activity.setBottomSpacer(150);
        activity.playSongs(activity.songList, position);
    }
}
