/*
 * Handles the reply to the playlist or genre songs request. The whole parse runs inside
 * runOnUiThread because it finishes by updating views. The activity's genre flag picks both the
 * array key and the id key. Each song is appended to activity.songs, and real durations are
 * gathered into activity.durations. Only after the loop are the shimmer hidden, the count shown,
 * the adapter set and updateTotalTime called.
 */
package com.app.streamely.activity;

import android.text.TextUtils;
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

/**
 * Callback de résultat de réseau pour la requête des chansons d'une playlist.
 *
 * <p>Traite la réponse JSON sur le thread UI pour :</p>
 * <ul>
 *   <li>analyser la liste de chansons (avec une clé de tableau contextuelle selon que {@link PlaylistActivity} est en mode playlist ou genre) ;</li>
 *   <li>accumuler les chaînes de durée dans {@link PlaylistActivity#durations} ;</li>
 *   <li>arrêter l'animation shimmer et la remplacer par le conteneur de contenu réel ;</li>
 *   <li>lier la liste à un {@link SongDurationAdapter} ;</li>
 *   <li>appeler {@link PlaylistActivity#updateTotalTime()}.</li>
 * </ul>
 */
class PlaylistSongsCallback implements ResponseListener {

    /** Activité hôte. */
    final PlaylistActivity activity;

    /** Construit le callback pour l'activité spécifiée. */
    PlaylistSongsCallback(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Log.e("songs", result);

        activity.runOnUiThread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getJSONArray throws when the chosen key is missing. The catch then runs, so the
                // shimmer stays and no list appears.
                JSONArray dataArray = jsonObject.getJSONArray(activity.genre ? "genreSongs" : "playlistsongs");

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.optJSONObject(i);

                    Song song = new Song();
                    // Genre replies carry the song id under id, playlist replies under song_id.
                    song.setAlbum(object.optString(activity.genre ? "id" : "song_id"));
                    song.setTitle(object.optString("title"));
                    song.setArtist(object.optString("artist_name"));
                    song.setAudioUrl(object.optString("artist_id"));
                    song.setCoverUrl("http://music-server.example/musicApp/" + object.optString("lyrics"));
                    song.setImageUrl("http://music-server.example/musicApp/" + object.optString("image"));
                    // A missing play_count defaults to the string "1".
                    song.setLikes(object.optString("play_count", "1"));
                    song.setPlays(object.optInt("isTrackFav", 0));
                    final String duration = object.optString("duration");
                    song.setLength(duration);
                    song.setDuration(object.optString("label"));
                    song.setLyrics(object.optString("release_date"));
                    song.setReleaseDate(object.optString("music_by"));
                    song.setGenre(object.optString("lyricist"));

                    // Only real durations are collected: an empty value or "00:00:00" is skipped,
                    // so a track of unknown length is not gathered.
                    if (!TextUtils.isEmpty(duration) && !duration.equals("00:00:00") && !duration.equals("")) {
                        activity.durations.add(duration);
                    }

                    JSONArray albumArray = object.optJSONArray("album");

                    ArrayList<Genre> genres = new ArrayList<>();

                    // A missing album array gives the song an empty genre list.
                    for (int j = 0; albumArray != null && j < albumArray.length(); j++) {
                        JSONObject albumObj = albumArray.optJSONObject(j);

                        Genre genre = new Genre();
                        genre.setId(albumObj.optString("album_id"));
                        genre.setName(albumObj.optString("name"));
                        genre.setImage("http://music-server.example/musicApp/" + albumObj.optString("image"));

                        genres.add(genre);
                    }
                    song.setGenres(genres);

                    activity.songs.add(song);
                }

                // Reached only after every entry parsed, so a failure part-way never reveals a
                // half-filled list.
                activity. shimmerContainer.stopShimmer();
                activity. shimmerContainer.setVisibility(View.GONE);
                ((LinearLayout)activity.findViewById(R.id.frame_main)).setVisibility(View.VISIBLE);

                // Counts every song in the list, including any added earlier. For example, 12
                // songs shows "12 Songs".
                activity.songsCountText.setText(activity.songs.size() + " Songs");
                activity.songsList.setAdapter(new SongDurationAdapter(activity, R.layout.row_recent_played, activity.songs, true));
                // Called last, once durations holds every value collected from this reply.
                activity.updateTotalTime();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
}
