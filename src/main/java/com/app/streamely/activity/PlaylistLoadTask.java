/*
 * Parses the user's existing playlists and adds one Genre per entry to the activity's list. It
 * then swaps the shimmer placeholder for the content and refreshes the adapter.
 */
package com.app.streamely.activity;

import android.view.View;

import app.model.Genre;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlaylistLoadTask implements Runnable {

    final ExistingPlaylistListener outer;
    final String json;

    PlaylistLoadTask(ExistingPlaylistListener outer, String json) {
        this.outer = outer;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(json);
            // When status is false or the JSON is malformed, nothing changes and the shimmer keeps
            // running.
            if (object.optBoolean("status", false)) {
                JSONArray array = object.optJSONArray("playlist");
                Genre g;
                JSONObject temp;
                // A missing "playlist" array gives an empty loop, but the shimmer is still hidden
                // and the adapter refreshed.
                for (int i = 0; array != null && i < array.length(); i++) {
                    temp = array.optJSONObject(i);
                    g = new Genre();
                    g.setId(temp.optString("id"));
                    g.setName(temp.optString("name"));
                    // Slug stores the playlist's "total" value as a string.
                    g.setSlug(temp.optString("total"));
                    // The server sends only a file name, which is prefixed with the uploads base
                    // path.
                    g.setImage("http://backend.example/musicApp/uploads/" + temp.optString("image"));
                    // Entries are appended, so calling this again would add duplicate entries
                    // rather than replace them.
                    outer.activity.playlists.add(g);
                }
                outer.activity.shimmerLayout.stopShimmer();
                outer.activity.shimmerLayout.setVisibility(View.GONE);
                outer.activity.innerLayout.setVisibility(View.VISIBLE);
                outer.activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
