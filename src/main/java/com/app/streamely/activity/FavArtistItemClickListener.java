/*
 * Opens ArtistActivity for the tapped favourite artist, fading the new screen in.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

class FavArtistItemClickListener implements AdapterView.OnItemClickListener {
    final FavArtistActivity activity;

    FavArtistItemClickListener(FavArtistActivity favArtistActivity){
        this.activity = favArtistActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The artistID extra is getTitle of the artist at the tapped position, so artists must
        // keep the same order as the list rows.
        activity.startActivity(new Intent(activity, ArtistActivity.class).putExtra("artistID", activity.artists.get(position).getTitle()));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
