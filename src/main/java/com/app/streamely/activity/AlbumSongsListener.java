/*
 * Turns an album-details reply into the state and views of its AlbumActivity. Everything, parsing
 * included, runs inside runOnUiThread, so the view writes happen on the UI thread whichever thread
 * delivers onResult. The header texts, favourite flag and heart icon are set first. Each track
 * then becomes a Song appended to the activity's songs list, and usable durations are also
 * appended to its durations list. Only after the loop does it hide the shimmer, show frame_main,
 * bind a SongDurationAdapter over songs and call updateTotalDuration, so the adapter and the total
 * see every track.
 */
package com.app.streamely.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.SongDurationAdapter;
import app.model.Song;
import app.network.ResponseListener;

import com.app.streamely.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AlbumSongsListener implements ResponseListener {

    final AlbumActivity albumActivity;

    AlbumSongsListener(AlbumActivity albumActivity) {
        this.albumActivity = albumActivity;
    }

    @Override
    public void onResult(String response) {
        Log.e("AlbumSongs", response);

        albumActivity.runOnUiThread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(response);

                // A missing or false status skips everything, leaving the shimmer running and the
                // song list empty.
                if (jsonObject.optBoolean("status", false)) {
                    JSONObject albumJson = jsonObject.optJSONArray("data").optJSONObject(0);
                    String imageUrl = "http://api.example/musicApp/" + albumJson.optString("album_image");
                    albumActivity.loadAlbumImage(imageUrl);
                    albumActivity.playlistNameText.setText(albumJson.optString("album_name"));
                    albumActivity.shadowNameText.setText(albumJson.optString("album_name"));
                    // Any non-zero isAlbumFav counts as favourite: 1 gives true, while 0 or an
                    // absent key gives false and the white heart.
                    albumActivity.isFavourite = albumJson.optInt("isAlbumFav", 0) != 0;
                    albumActivity.songsCountText.setText(albumJson.optInt("total_tracks") + " Song(s)");
                    albumActivity.heartImage.setImageResource(albumActivity.isFavourite ? R.drawable.ic_for_you_heart_pink_24 : R.drawable.ic_heart_fill_white_24);

                    JSONArray tracksArray = albumJson.optJSONArray("tracks");

                    for (int i = 0; i < tracksArray.length(); i++) {
                        JSONObject trackJson = tracksArray.optJSONObject(i);
                        // JSON keys go into setters with other names, such as track_id into
                        // setAlbum and label into setDuration; SongDetailActivity reads them back
                        // through the same getters, so both sides must change together.
                        Song song = new Song();
                        song.setAlbum(trackJson.optString("track_id"));
                        song.setTitle(trackJson.optString("title"));
                        song.setArtist(trackJson.optString("artist_name"));
                        song.setAudioUrl(trackJson.optString("artist_id"));
                        song.setCoverUrl("http://api.example/musicApp/" + trackJson.optString("lyrics"));
                        song.setImageUrl("http://api.example/musicApp/" + trackJson.optString("image"));
                        song.setPlays(trackJson.optInt("isFav", 0));
                        String duration = trackJson.optString("duration");
                        song.setLength(duration);
                        song.setDuration(trackJson.optString("label"));
                        song.setLyrics(trackJson.optString("release_date"));
                        song.setReleaseDate(trackJson.optString("music_by"));
                        song.setGenre(trackJson.optString("lyricist"));
                        // A duration that is empty or "00:00:00" is left out of durations, but the
                        // song is still added, so durations can end up shorter than songs.
                        if (!TextUtils.isEmpty(duration) && !duration.equals("00:00:00") && !duration.equals("")) {
                            albumActivity.durations.add(duration);
                        }
                        albumActivity.songs.add(song);
                    }

                    albumActivity.shimmerLayout.stopShimmer();
                    albumActivity.shimmerLayout.setVisibility(View.GONE);
                    LinearLayout frameMain = albumActivity.findViewById(R.id.frame_main);
                    frameMain.setVisibility(View.VISIBLE);

                    SongDurationAdapter songAdapter = new SongDurationAdapter(albumActivity,
                            R.layout.row_recent_played, albumActivity.songs, true);
                    albumActivity.songListView.setAdapter(songAdapter);

                    albumActivity.updateTotalDuration();
                }
            } catch (JSONException e) {
                // A malformed reply is only printed; whatever was set before the failure stays as
                // it is.
                e.printStackTrace();
            }
        });
    }
}
