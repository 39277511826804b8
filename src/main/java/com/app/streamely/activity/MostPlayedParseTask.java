/*
 * Parses the most-played JSON on the UI thread into Song objects with nested Genre entries and
 * appends them to the activity's song list. It then swaps the shimmer placeholder for the main
 * content and binds the grid adapter. It reaches the activity through the MostPlayedCallback that
 * posted it.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.LinearLayout;

import app.adapter.SongGridAdapter;
import app.model.Genre;
import app.model.Song;

import com.app.streamely.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MostPlayedParseTask implements Runnable {

    final MostPlayedCallback owner;
    final String json;

    MostPlayedParseTask(MostPlayedCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }


    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(json);

            // optJSONArray returns null for a missing key, and the loop condition then stops
            // before the first pass, so the screen still switches to an empty grid.
            JSONArray array = object.optJSONArray("all_most_played");

            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject innerObject = array.optJSONObject(i);
                Song song = new Song();
                // optString returns an empty string for absent keys, so missing fields never
                // throw. Relative paths below are appended to the server base, so an absent image
                // yields just the base.
                song.setAlbum(innerObject.optString("id"));
                song.setTitle(innerObject.optString("title"));
                song.setArtist(innerObject.optString("artist_name"));
                song.setAudioUrl(innerObject.optString("artist_id"));
                song.setCoverUrl("http://music-server.example/musicApp/" + innerObject.optString("lyrics"));
                song.setImageUrl("http://music-server.example/musicApp/" + innerObject.optString("image"));
                song.setLikes("0");
                song.setPlays(innerObject.optInt("isTrackFav", 0));
                song.setLength(innerObject.optString("duration"));
                song.setDuration(innerObject.optString("label"));
                song.setLyrics(innerObject.optString("release_date"));
                song.setReleaseDate(innerObject.optString("music_by"));
                song.setGenre(innerObject.optString("lyricist"));
                JSONArray albumArray = innerObject.optJSONArray("album");

                // Each album entry becomes a Genre with its id, name and prefixed image. A song
                // with no album array gets an empty list.
                ArrayList<Genre> genres = new ArrayList<>();

                for (int j = 0; albumArray != null && j < albumArray.length(); j++) {
                    JSONObject albums = albumArray.optJSONObject(j);
                    Genre genre = new Genre();
                    genre.setId(albums.optString("album_id"));
                    genre.setName(albums.optString("name"));
                    genre.setImage("http://music-server.example/musicApp/" + albums.optString("image"));

                    genres.add(genre);
                }

                song.setGenres(genres);
                // Songs are only appended here and never cleared, so the list keeps any earlier
                // contents.
                owner.activity.songs.add(song);
            }

            // Reached only when parsing succeeded. Malformed top-level JSON jumps to the catch and
            // leaves the shimmer running.
            owner.activity.shimmerContainer.stopShimmer();
            owner.activity.shimmerContainer.setVisibility(View.GONE);
            ((LinearLayout) owner.activity.findViewById(R.id.main)).setVisibility(View.VISIBLE);
            // The adapter is set after the loop so the grid sees the full list.
            owner.activity.gridView.setAdapter(new SongGridAdapter(owner.activity, R.layout.item_most_played, owner.activity.songs));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
