/*
 * Opens ArtistActivity from MainActivity for the song at a stored position in a given list, fading
 * the new screen in.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import app.model.Song;

import com.app.streamely.R;

import java.util.ArrayList;

class ArtistClickListener implements View.OnClickListener{
    final MainActivity activity;
    final ArrayList artists;
    final int position;

    ArtistClickListener(MainActivity mainactivity, ArrayList arraylist, int i)
    {
        activity = mainactivity;
        artists = arraylist;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        // A null or empty list makes the click do nothing. Position itself is not range-checked,
        // so it must be below the list's size.
        if(artists != null && artists.size() > 0)
        {
            Intent intent = new Intent(activity, ArtistActivity.class);
            // The value sent as "artistID" is the Song's audio URL field, cast from the raw
            // ArrayList element.
            intent.putExtra("artistID", ((Song)artists.get(position)).getAudioUrl());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
        }
    }
}
