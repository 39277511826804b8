/*
 * Parses the artist response on the UI thread and fills ArtistActivity: follow state, header texts
 * and photo, then the popular songs, the release tracks and the news posts. It writes directly
 * into the activity's fields and lists, which is why ArtistCallback posts it with runOnUiThread.
 * Only after all three lists are parsed does it swap the shimmer placeholder for the profile
 * header and tabs and attach a fresh adapter to each list. Nothing changes unless the response has
 * status true.
 */
package com.app.streamely.activity;

import android.view.View;

import app.adapter.FavoriteSongAdapter;
import app.adapter.NewsThumbnailAdapter;
import app.adapter.SongDurationAdapter;
import app.model.Genre;
import app.model.Post;
import app.model.Song;

import com.app.streamely.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArtistDataRunnable implements Runnable {
    final ArtistCallback owner;
    final String json;
    ArtistDataRunnable(ArtistCallback owner, String json) { this.owner = owner; this.json = json; }
    @Override public void run() {
        try {
            JSONObject mainObject = new JSONObject(json);
            // A missing or non-boolean status counts as false, and then the run does nothing,
            // leaving the shimmer running.
            boolean status = mainObject.optBoolean("status", false);
            if (status) {
                // The response is expected to carry data holding popular, releases with its
                // tracks, and news; only the album array inside each song is optional.
                JSONObject data = mainObject.optJSONObject("data");
                // Only an isFollow of exactly 1 counts as following; 0, a missing key or any other
                // number shows Follow.
                int isFollow = data.optInt("isFollow",0);
                owner.activity.isFollowing = isFollow == 1;
                // For example, total_follower 12 gives "12 Followers".
                owner.activity.followersText.setText(data.optString("total_follower") + " Followers");
                // artistTitle is stored here, before the loops, because every parsed song below
                // takes it as its artist.
                owner.activity.artistTitle = data.optString("name");
                owner.activity.artistNameText.setText(owner.activity.artistTitle);
                owner.activity.shadowName.setText(owner.activity.artistTitle);
                owner.activity.followButton.setText(owner.activity.isFollowing ? "Unfollow" : "Follow");
                // The raw image value is passed as is, without the base-path prefix the song
                // images get.
                owner.activity.loadImage(data.optString("image"));
                JSONArray popular = data.optJSONArray("popular");
                // getJSONObject throws JSONException for an entry that is not an object, which
                // ends the whole run in the catch below, so no adapter is attached.
                for (int i = 0; i < popular.length(); i++) {
                    JSONObject object = popular.getJSONObject(i);
                    Song song = new Song();
                    // Each JSON key goes to the setter on its line, for example id into setAlbum
                    // and the activity's artistId into setAudioUrl; anything reading these songs
                    // has to follow this same mapping.
                    song.setAlbum(object.optString("id"));
                    song.setTitle(object.optString("title"));
                    song.setArtist(owner.activity.artistTitle);
                    song.setAudioUrl(owner.activity.artistId);
                    // The lyrics and image values are relative paths, made absolute by prefixing
                    // the media base path.
                    song.setCoverUrl("http://media-backend.example/musicApp/"+object.optString("lyrics"));
                    song.setImageUrl("http://media-backend.example/musicApp/"+object.optString("image"));
                    song.setPlays(object.optInt("isfav", 0));
                    song.setLength(object.optString("duration"));
                    song.setDuration(object.optString("label"));
                    song.setLyrics(object.optString("release_date"));
                    song.setReleaseDate(object.optString("music_by"));
                    song.setGenre(object.optString("lyricist"));
                    // album is optional: without it the song still gets an empty, non-null genre
                    // list.
                    JSONArray genre = object.optJSONArray("album");
                    ArrayList<Genre> genreList = new ArrayList<>();
                    for (int j = 0; genre != null && j < genre.length(); j++) {
                        JSONObject albumObject = genre.optJSONObject(j);
                        Genre album = new Genre();
                        album.setId(albumObject.optString("album_id"));
                        album.setName(albumObject.optString("name"));
                        album.setImage("http://media-backend.example/musicApp/"+albumObject.optString("image"));
                        genreList.add(album);
                    }
                    song.setGenres(genreList);
                    // songList, singleList and newsPosts are appended to and never cleared, so a
                    // repeated response shows every entry twice.
                    owner.activity.songList.add(song);
                }
                // Release tracks are parsed exactly like the popular songs but go into singleList,
                // which backs the singles list.
                JSONObject releases = data.optJSONObject("releases");
                JSONArray tracks = releases.optJSONArray("tracks");
                for (int i = 0; i < tracks.length(); i++) {
                    JSONObject object = tracks.getJSONObject(i);
                    Song song = new Song();
                    song.setAlbum(object.optString("id"));
                    song.setTitle(object.optString("title"));
                    song.setArtist(owner.activity.artistTitle);
                    song.setAudioUrl(owner.activity.artistId);
                    song.setCoverUrl("http://media-backend.example/musicApp/"+object.optString("lyrics"));
                    song.setImageUrl("http://media-backend.example/musicApp/"+object.optString("image"));
                    song.setPlays(object.optInt("isfav", 0));
                    song.setLength(object.optString("duration"));
                    song.setDuration(object.optString("label"));
                    song.setLyrics(object.optString("release_date"));
                    song.setReleaseDate(object.optString("music_by"));
                    song.setGenre(object.optString("lyricist"));
                    JSONArray genre = object.optJSONArray("album");
                    ArrayList<Genre> genreList = new ArrayList<>();
                    for (int j = 0; genre != null && j < genre.length(); j++) {
                        JSONObject albumObject = genre.optJSONObject(j);
                        Genre album = new Genre();
                        album.setId(albumObject.optString("album_id"));
                        album.setName(albumObject.optString("name"));
                        album.setImage("http://media-backend.example/musicApp/"+albumObject.optString("image"));
                        genreList.add(album);
                    }
                    song.setGenres(genreList);
                    owner.activity.singleList.add(song);
                }
                // Each news item becomes a Post, with its image prefixed by the media base path
                // and stored through setDescription.
                JSONArray newsList = data.optJSONArray("news");
                for (int i = 0; i < newsList.length(); i++) {
                    JSONObject object = newsList.optJSONObject(i);
                    Post post = new Post();
                    post.setId(object.optString("id"));
                    post.setTitle(object.optString("title"));
                    post.setLiked(object.optInt("isLike"));
                    post.setLikeCount(object.optString("total_likes"));
                    post.setThumbnail(object.optString("total_comments"));
                    post.setAuthor(object.optString("total_share"));
                    post.setViewCount(object.optString("description"));
                    post.setDescription("http://media-backend.example/musicApp/"+object.optString("image"));
                    post.setDate(object.optString("date_added"));
                    owner.activity.newsPosts.add(post);
                }
                // These visibility changes run only once all three lists have parsed without an
                // exception, so the header and tabs never show while the lists are still empty.
                owner.activity.shimmerContainer.stopShimmer();
                owner.activity.shimmerContainer.setVisibility(View.GONE);
                owner.activity.profileHeader.setVisibility(View.VISIBLE);
                owner.activity.tabsContainer.setVisibility(View.VISIBLE);
                // A new adapter is built on each run around the activity's own lists, each with
                // its own row layout.
                owner.activity.popularList.setAdapter(new FavoriteSongAdapter(owner.activity,
                        R.layout.row_recent_played_user, owner.activity.songList));
                owner.activity.singlesList.setAdapter(new SongDurationAdapter(owner.activity,
                        R.layout.row_recent_played, owner.activity.singleList,true));
                owner.activity.newsList.setAdapter(new NewsThumbnailAdapter(owner.activity,
                        R.layout.row_news_artist, owner.activity.newsPosts));
                // These follow setAdapter, so each list already holds its new adapter when it is
                // resized.
                NowPlayingActivity.setListViewHeightBasedOnChildren(owner.activity.newsList);
                NowPlayingActivity.setListViewHeightBasedOnChildren(owner.activity.popularList);
                NowPlayingActivity.setListViewHeightBasedOnChildren(owner.activity.singlesList);
            }
        } catch (JSONException e) {
            // Any JSONException comes from parsing that happens before the visibility changes, so
            // the screen stays on the shimmer.
            e.printStackTrace ();
        }
    }
}
