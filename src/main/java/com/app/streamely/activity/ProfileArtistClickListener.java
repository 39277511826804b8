/*
 * Opens ArtistActivity for the tapped favourite artist, passing it as the artistID extra with a
 * fade_in transition.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import app.adapter.FavArtistAdapter;

import com.app.streamely.R;

class ProfileArtistClickListener implements FavArtistAdapter.OnArtistClickListener {
    final ProfileActivity activity;

    ProfileArtistClickListener(ProfileActivity profileActivity){
        this.activity = profileActivity;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // The artistID extra is read from getTitle of the favoriteArtists entry at position, so
        // that list must match the adapter's order.
        activity.startActivity(new Intent(activity, ArtistActivity.class).putExtra("artistID",activity.favoriteArtists.get(position).getTitle()));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
