/*
 * Runnable that parses the user-profile JSON and writes it into ProfileActivity: header texts
 * first, then four lists built from the response arrays, then the populate calls that render those
 * lists, and last the shimmer is swapped for the content. It sets view text and visibility
 * directly, so it must run on the UI thread.
 */
package com.app.streamely.activity;

import android.view.View;

import app.model.Category;
import app.model.Genre;
import app.model.Song;

import com.app.streamely.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the profile screen from the user-profile response: header, own playlists, favourite songs,
 * albums and artists.
 */
class ProfileDataRunnable implements Runnable {
    final ProfileCallback owner;
    final String json;

    ProfileDataRunnable(ProfileCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        ProfileActivity activity = owner.activity;
        try {
            // Only this constructor can throw JSONException, since every later read uses opt
            // methods; a malformed body is printed and the screen keeps its shimmer.
            JSONObject mainObject = new JSONObject(json);
            // If "status" is false or missing, nothing changes and the shimmer keeps showing.
            if (mainObject.optBoolean("status", false)) {
                // optJSONObject and optJSONArray return null for missing keys, so data and the
                // four arrays must be present; the NullPointerException that would follow is not
                // caught here.
                JSONObject data = mainObject.optJSONObject("data");
                activity.profileName = data.optString("name");
                activity.usernameText.setText(activity.profileName);
                activity.shadowNameText.setText(activity.profileName);
                activity.locationText.setText(data.optString("address"));
                // A missing count reads as 0, giving "0 Followings"; 12 gives "12 Followings".
                activity.followingsText.setText(data.optInt("followings") + " Followings");

                JSONArray playlists = data.optJSONArray("playlists");
                for (int i = 0; i < playlists.length(); i++) {
                    JSONObject object = playlists.optJSONObject(i);
                    Genre playlist = new Genre();
                    playlist.setId(object.optString("id"));
                    playlist.setName(object.optString("name"));
                    playlist.setImage(object.optString("image"));
                    // The slug field carries the playlist's total.
                    playlist.setSlug(object.optString("total"));
                    // Entries are appended to the activity's lists, which are not cleared here, so
                    // one response should be applied once per screen.
                    activity.playlists.add(playlist);
                }

                JSONArray songs = data.optJSONArray("favourite_songs");
                for (int i = 0; i < songs.length(); i++) {
                    JSONObject object = songs.optJSONObject(i);
                    Song song = new Song();
                    // Each setter gets the JSON key beside it, so readers of these songs find the
                    // track id in album, isTrackFav in plays and the lyrics path inside coverUrl.
                    song.setAlbum(object.optString("id"));
                    song.setTitle(object.optString("title"));
                    song.setArtist(object.optString("artist"));
                    song.setAudioUrl(object.optString("artist_id"));
                    song.setCoverUrl("http://api.example/musicApp/" + object.optString("lyrics"));
                    song.setImageUrl("http://api.example/musicApp/" + object.optString("image"));
                    song.setPlays(object.optInt("isTrackFav", 0));
                    song.setLength(object.optString("duration"));
                    song.setDuration(object.optString("label"));
                    song.setLyrics(object.optString("release_date"));
                    song.setReleaseDate(object.optString("music_by"));
                    song.setGenre(object.optString("lyricist"));
                    JSONArray albums = object.optJSONArray("album");
                    ArrayList<Genre> genres = new ArrayList<>();
                    // Unlike the outer arrays, a missing album array is allowed and yields an
                    // empty genres list.
                    for (int j = 0; albums != null && j < albums.length(); j++) {
                        JSONObject albumObject = albums.optJSONObject(j);
                        Genre genre = new Genre();
                        genre.setId(albumObject.optString("album_id"));
                        genre.setName(albumObject.optString("name"));
                        genre.setImage("http://api.example/musicApp/" + albumObject.optString("image"));
                        genres.add(genre);
                    }
                    song.setGenres(genres);
                    activity.favoriteSongs.add(song);
                }

                JSONArray albums = data.optJSONArray("favourite_albums");
                for (int i = 0; i < albums.length(); i++) {
                    JSONObject object = albums.optJSONObject(i);
                    Genre album = new Genre();
                    album.setId(object.optString("id"));
                    album.setName(object.optString("name"));
                    album.setImage("http://api.example/musicApp/" + object.optString("image"));
                    activity.favoriteAlbums.add(album);
                }

                // Category by position: title = artist id, description = name, icon = image URL.
                JSONArray artists = data.optJSONArray("favourite_artists");
                for (int i = 0; i < artists.length(); i++) {
                    JSONObject object = artists.optJSONObject(i);
                    Category artist = new Category();
                    artist.setTitle(object.optString("artist_id"));
                    artist.setDescription(object.optString("artist_name"));
                    artist.setIcon("http://api.example/musicApp/" + object.optString("artist_image"));
                    activity.favoriteArtists.add(artist);
                }

                // The populate calls render the lists filled above, so they must follow the loops.
                activity.populatePlaylists();
                activity.populateFavoriteSongs();
                activity.populateFavAlbums();
                activity.populateFavArtists();
                // The profile image value is passed as read, without the base URL prefix the other
                // images get.
                ProfileActivity.applyProfileImage(activity, data.optString("image"));

                // The shimmer is hidden and the optional layout shown only after every list is in
                // place.
                activity.shimmerContainer.stopShimmer();
                activity.shimmerContainer.setVisibility(View.GONE);
                activity.findViewById(R.id.optionalLayout).setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
