/*
 * Handles taps in the favourite-artists adapter by opening ArtistActivity and fading it in. The
 * tapped artist's title is sent as "artistID", read from the static MainActivity.favArtists at
 * adapter position i.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import app.adapter.FavArtistAdapter;

import com.app.streamely.R;

class ArtistItemClickListener implements FavArtistAdapter.OnArtistClickListener{
    final MainActivity activity;

    ArtistItemClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onItemClick(View view, int i)
    {
        activity.startActivity((new Intent(activity, ArtistActivity.class)).putExtra("artistID", MainActivity.favArtists.get(i).getTitle()));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
