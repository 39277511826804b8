/*
 * Turns the latest-releases JSON reply into Song models, each with its own nested list of album
 * entries held as Genre objects, and then shows the grid. LatestReleasesResponseCallback posts
 * this task with runOnUiThread, so every append to the activity's songs list and every view change
 * runs on the main thread. The shimmer placeholder is stopped and the main layout made visible
 * only after all rows are parsed.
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

class LatestReleasesParseTask implements Runnable {
    final String json;
    final LatestReleasesResponseCallback owner;

     LatestReleasesParseTask(LatestReleasesResponseCallback latestReleasesResponseCallback, String json)
    {
        owner = latestReleasesResponseCallback;
        this.json = json;
    }

    @Override
    public void run()
    {
        JSONObject jsonobj = null;
        try {
            jsonobj = new JSONObject(json);
            JSONArray jsonarr = jsonobj
                    .optJSONArray("get_all_latest_releases");

            // A missing "get_all_latest_releases" array leaves jsonarr null; the loop condition
            // then adds no songs, and the grid still receives its adapter.
            for (int i = 0; jsonarr != null && i < jsonarr.length(); i++) {
                // Each element of the array is expected to be a JSON object, because json_data is
                // dereferenced on every following line.
                JSONObject json_data = jsonarr.optJSONObject(i);
                Song model = new Song();
                model.setAlbum(json_data.optString("id"));
                model.setTitle(json_data.optString("title"));
                model.setArtist(json_data.optString("artist"));
                model.setAudioUrl(json_data.optString("artist_id"));
                // Both image-style fields are built by prepending the server base path to the raw
                // JSON value.
                model.setCoverUrl("http://api.example/musicApp/"+
                        json_data.optString("lyrics"));
                model.setImageUrl("http://api.example/musicApp/"+
                        json_data.optString("image"));
                model.setLikes("0");
                // optInt falls back to 0 when the key is absent or its value is not numeric.
                model.setPlays(json_data.optInt("isTrackFav",0));
                model.setLength(json_data.optString("duration"));
                model.setDuration(json_data.optString("label"));
                model.setLyrics(json_data.optString("release_date"));
                model.setReleaseDate(json_data.optString("music_by"));
                model.setGenre(json_data.optString("lyricist"));

                // Each song gets a fresh album list; a missing "album" array leaves that list
                // empty rather than null, so setGenres always receives a list.
                JSONArray albumarr = json_data.optJSONArray("album");
                ArrayList<Genre> genres = new  ArrayList<>();
                for(int j=0;albumarr != null && j<albumarr.length() ;j++)
                {
                    JSONObject json_obj = albumarr.optJSONObject(j);
                    Genre album = new Genre();
                    album.setId(json_obj.optString("album_id"));
                    album.setName(json_obj.optString("name"));
                    album.setImage("http://api.example/musicApp/"+
                            json_obj.optString("image"));
                    genres.add(album);
                }
                model.setGenres(genres);

                owner.activity.songs.add(model);
            }

            owner.activity.shimmerContainer.stopShimmer();
            owner.activity.shimmerContainer.setVisibility(View.GONE);
            ((LinearLayout)owner.activity.findViewById(R.id.main)).setVisibility(View.VISIBLE);
            owner.activity.gridMostPlayed.setAdapter(new SongGridAdapter(owner.activity, R.layout.item_most_played, owner.activity.songs));


        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so a bad body adds nothing. The
            // trace is printed and the shimmer keeps running with the main layout hidden.
            e.printStackTrace();
        }
    }
}
