/*
 * Turns the popular-albums JSON reply into Genre entries appended to the activity's albums list.
 * It then swaps the shimmer placeholder for the main layout and binds the grid adapter. Because it
 * touches views, it has to run on the UI thread.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.LinearLayout;

import app.adapter.SongListAdapter;
import app.model.Genre;

import com.app.streamely.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PopularAlbumsParser implements Runnable {

  PopularAlbumsParser(PopularAlbumsResponseListener listener, String response) {
    this.listener = listener;
    this.response = response;
  }

  @Override
  public void run() {
    try {
      // A reply that isn't a JSON object throws here and skips every view update below, so the
      // shimmer keeps running.
      JSONArray albums = new JSONObject(response).optJSONArray("all_best_popular_albums");

      // A missing array skips the loop but still hides the shimmer and binds the grid to whatever
      // albums already holds.
      for (int i = 0; albums != null && i < albums.length(); i++) {
        JSONObject object = albums.optJSONObject(i);
        Genre album = new Genre();
        album.setId(object.optString("id"));
        album.setName(object.optString("name"));
        // The reply carries a relative image path, which is prefixed here with the server base
        // URL.
        album.setImage("http://api.example/musicApp/" + object.optString("image"));
        listener.activity.albums.add(album);
      }

      listener.activity.shimmerContainer.stopShimmer();
      listener.activity.shimmerContainer.setVisibility(View.GONE);
      ((LinearLayout) listener.activity.findViewById(R.id.main)).setVisibility(View.VISIBLE);
      listener.activity.albumsGrid.setAdapter(
          new SongListAdapter(listener.activity, R.layout.item_most_played, listener.activity.albums));
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  final PopularAlbumsResponseListener listener;
  final String response;
}
