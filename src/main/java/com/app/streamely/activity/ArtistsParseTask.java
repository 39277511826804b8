/*
 * Parses the favourite-artists reply held from construction and updates the activity reached
 * through owner. Because run stops the shimmer, shows the main view and sets the grid adapter, it
 * has to be executed on the UI thread.
 */
package com.app.streamely.activity;

import android.view.View;

import app.adapter.ArtistAdapter;
import app.model.Category;

import com.app.streamely.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the favourite-artists response into Category entries on owner.activity.artists, then
 * binds a new adapter.
 */
class ArtistsParseTask implements Runnable {

    final FavArtistsResponseCallback owner;
    final String json;

    ArtistsParseTask(FavArtistsResponseCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // A reply carrying a message key is treated as having no artists: nothing is parsed
            // and the shimmer keeps running.
            if (!jsonObject.has("message")) {
                JSONArray favArray = jsonObject.optJSONArray("favroutieartists");

                // A missing favroutieartists array gives zero passes, yet the views are still
                // swapped and an adapter over the unchanged list is bound.
                for (int i = 0; favArray != null && i < favArray.length(); i++) {
                    JSONObject artist = favArray.optJSONObject(i);
                    Category category = new Category();
                    category.setDescription(artist.optString("artist_name"));
                    category.setTitle(artist.optString("artist_id"));
                    category.setColor(artist.optString("total_follower"));
                    category.setIcon("http://api.example/musicApp/" + artist.optString("artist_image"));
                    // Entries are appended to the existing artists list rather than replacing it.
                    owner.activity.artists.add(category);
                }

                // Update the adapter
                ArtistAdapter adapter = new ArtistAdapter(owner.activity,
                        R.layout.item_most_played, owner.activity.artists);
                ShimmerFrameLayout shimmer = owner.activity.findViewById(R.id.shimmer_view_container);
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                owner.activity.findViewById(R.id.main).setVisibility(View.VISIBLE);
                owner.activity.gridView.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
