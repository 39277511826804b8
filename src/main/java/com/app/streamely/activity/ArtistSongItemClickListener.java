package com.app.streamely.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * i indexes singleList; 0 makes the bottom area visible before playback starts.
 */
class ArtistSongItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final ArtistActivity activity;

    ArtistSongItemClickListener(ArtistActivity artistactivity)
    {
        activity = artistactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.setBottomVisibility(0);
        activity.setBottomSpacer(150);
        activity.playSongs(activity.singleList, i);
    }
}
