package com.app.streamely.activity;

import app.adapter.ArtistAdapter;
import app.model.Category;

import com.app.streamely.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the favourite-artists response into Category entries on owner.activity.favArtists, then
 * binds a new adapter.
 */
class ArtistsParseTask implements Runnable {

    final FavArtistErrorHandler owner;
    final String json;

    ArtistsParseTask(FavArtistErrorHandler owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // A "message" key means there is no list, and nothing is changed.
            if (!jsonObject.has("message")) {
                JSONArray favArray = jsonObject.optJSONArray("favroutieartists");

                for (int i = 0; i < favArray.length(); i++) {
                    JSONObject artist = favArray.optJSONObject(i);
                    Category category = new Category();
                    // Category fields hold artist data: description is the name, title the id,
                    // color the follower count, and icon the image URL.
                    category.setDescription(artist.optString("artist_name"));
                    category.setTitle(artist.optString("artist_id"));
                    category.setColor(artist.optString("total_follower"));
                    category.setIcon("http://api.example/musicApp/" + artist.optString("artist_image"));
                    // Appends without clearing.
                    owner.activity.favArtists.add(category);
                }

                // Update the adapter
                ArtistAdapter adapter = new ArtistAdapter(owner.activity,
                        R.layout.item_most_played, owner.activity.favArtists);
                owner.activity.favArtistsRecycler.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
