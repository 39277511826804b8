/*
 * Parses a chart-songs JSON response into Song objects, appends them to ChartActivity.songs and
 * then swaps the shimmer placeholder for the real list. Parsing and every view update run inside
 * one runnable on the UI thread. The activity's fields are the shared state. This listener appends
 * to songs without clearing it, so the count and adapter cover everything the list already held
 * plus the new entries.
 */
package com.app.streamely.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.SongDurationAdapter;
import app.model.Genre;
import app.model.Song;
import app.network.ResponseListener;

import com.app.streamely.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class  ChartResponseListener implements ResponseListener {

    final ChartActivity activity;

    ChartResponseListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String response) {
        Log.e("ChartSongs", response);
        // The whole body goes through runOnUiThread so the views changed at the end are touched on
        // the main thread.
        activity.runOnUiThread(( )  ->    {
                try {
                    final JSONObject responseJsonObject = new JSONObject(response);
                    // getJSONArray throws when "chartsongs" is missing or not an array, which
                    // skips everything below, including hiding the shimmer.
                    final JSONArray array = responseJsonObject.getJSONArray("chartsongs");

                    for (int i = 0; i < array.length(); i++) {
                        final JSONObject songObject = array.optJSONObject(i);
                        Song song = new Song();
                        // Keys go into setters by position, not by name. The album gets "id", the
                        // audio URL gets "artist_id", likes get "play_count" and plays get
                        // "isTrackFav", and the rest follow in the same way.
                        song.setAlbum(songObject.optString("id"));
                        song.setTitle(songObject.optString("title"));
                        song.setArtist(songObject.optString("artist_name"));
                        song.setAudioUrl(songObject.optString("artist_id"));
                        // optString yields an empty string for a missing key, so a song without
                        // "lyrics" or "image" keeps just the media base path as its URL.
                        song.setCoverUrl("http://media.example/musicApp/" + songObject.optString("lyrics"));
                        song.setImageUrl("http://media.example/musicApp/" + songObject.optString("image"));
                        // Only these two fields carry explicit defaults, "0" and 0; every other
                        // missing string key becomes an empty string.
                        song.setLikes(songObject.optString("play_count", "0"));
                        song.setPlays(songObject.optInt("isTrackFav", 0));
                        song.setLength(songObject.optString("duration"));
                        song.setDuration(songObject.optString("label"));
                        song.setLyrics(songObject.optString("release_date"));
                        song.setReleaseDate(songObject.optString("music_by"));
                        song.setGenre(songObject.optString("lyricist"));

                        JSONArray albumArray = songObject.optJSONArray("album");

                        ArrayList<Genre> genres = new ArrayList<>();

                        // A song without an "album" array gets an empty list.
                        for(int j = 0; albumArray != null && j < albumArray.length(); j++) {
                            JSONObject genreObj = albumArray.optJSONObject(j);
                            // Each album entry becomes a Genre, with its image URL prefixed by the
                            // same media base.
                            Genre genrePOJO = new Genre();
                            genrePOJO.setId(genreObj.optString("album_id"));
                            genrePOJO.setName(genreObj.optString("name"));
                            genrePOJO.setImage("http://media.example/musicApp/" + genreObj.optString("image"));
                            genres.add(genrePOJO);
                        }

                        song.setGenres(genres);

                        activity.songs.add(song);
                    }


                    // Reached only after every entry parsed; a JSONException anywhere above leaves
                    // the shimmer running and the main frame hidden.
                    activity.shimmerContainer.stopShimmer();
                    activity.shimmerContainer.setVisibility(View.GONE);
                    ((LinearLayout)activity.findViewById(R.id.frame_main)).setVisibility(View.VISIBLE);
                    // The count is the total held in activity.songs. For example, 12 songs already
                    // present plus 8 parsed here shows "20 Songs".
                    activity.songsCountText.setText( "" + activity.songs.size() + " Songs");
                    // A new SongDurationAdapter is set on each response instead of notifying an
                    // existing one.
                    activity.songsListView.setAdapter(new SongDurationAdapter(activity, R.layout.row_recent_played, activity.songs, true));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
        });
    }
}
