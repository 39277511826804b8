/*
 * A response is acted on only when its status flag is true. Each section of the data object is
 * then turned into Song, Genre, Clip or Category objects and added to MainActivity's static lists
 * in response order. Finally MainActivity is started as the root of a fresh task, carrying the
 * callback's action string. The callback supplies both the activity to launch from and that
 * action.
 */
package com.app.streamely.activity;

import android.content.Intent;

import app.model.Category;
import app.model.Clip;
import app.model.Genre;
import app.model.Song;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the static MainActivity lists from one dashboard response, then restarts MainActivity so
 * it reads them. Runs on the UI thread, posted by DashboardResponseCallback.
 */
class DashboardParseTask implements Runnable {

    /**
     * Source of the activity that launches MainActivity and of the action extra passed on to it.
     */
    final DashboardResponseCallback dashboardHandler;
    /**
     * Raw JSON text of the dashboard reply, parsed once in run.
     */
    final String response;

    DashboardParseTask(DashboardResponseCallback dashboardHandler, String response) {
        this.dashboardHandler = dashboardHandler;
        this.response = response;
    }


    /**
     * Reads the sections in a fixed order: featured, genre, most_played, latest_releases, the
     * foryou songs and playlists, best_playlists, the popular and latest music videos,
     * favourite_artists, popular_albums, then charts.
     */
    @Override
    public void run() {
        try {

            // Text that is not valid JSON throws here and goes to the catch, so no list changes
            // and MainActivity is not restarted.
            JSONObject obj = new JSONObject(response);
            // A missing status counts as false, and the whole body is then skipped without any
            // message.
            if (obj.optBoolean("status", false)) {
                // Every section below is read from this one data object.
                JSONObject jsonObject = obj.optJSONObject("data");
                JSONArray sliderData = jsonObject.optJSONArray("featured");
                for (int i = 0; i < sliderData.length(); i++) {
                    JSONObject objJson_4 = sliderData.optJSONObject(i);
                    Song item = new Song();
                    // optString returns an empty string for an absent key, so a sparse entry still
                    // gives a Song with blank fields. The same key-to-setter pairing is repeated
                    // in every song section, so a change here must be copied to the others to keep
                    // them alike.
                    item.setAlbum(objJson_4.optString("id"));
                    item.setTitle(objJson_4.optString("title"));
                    item.setArtist(objJson_4.optString("artist"));
                    item.setAudioUrl(objJson_4.optString("artist_id"));
                    // Path values are stored as the media base address plus the returned path; an
                    // absent key leaves just the bare prefix.
                    item.setCoverUrl("http://media.example/musicApp/" + objJson_4.optString("lyrics"));
                    item.setImageUrl("http://media.example/musicApp/" + objJson_4.optString("image"));
                    // isTrackFav falls back to 0 when it is absent or not a number.
                    item.setPlays(objJson_4.optInt("isTrackFav",0));
                    item.setLength(objJson_4.optString("duration"));
                    item.setDuration(objJson_4.optString("label"));
                    item.setLyrics(objJson_4.optString("release_date"));
                    item.setReleaseDate(objJson_4.optString("music_by"));
                    item.setGenre(objJson_4.optString("lyricist"));

                    // The song's nested album entries become Genre objects that are attached to
                    // it.
                    JSONArray genresArray = objJson_4.optJSONArray("album");
                    ArrayList<Genre> genres = new ArrayList<>();
                    // The null check in the loop condition gives a song with no album array an
                    // empty genre list instead of failing.
                    for (int g = 0; genresArray != null && g < genresArray.length(); g++) {
                        JSONObject genreObj = genresArray.optJSONObject(g);
                        Genre gen = new Genre();
                        gen.setId(genreObj.optString("album_id"));
                        gen.setName(genreObj.optString("name"));
                        gen.setImage("http://media.example/musicApp/" + genreObj.optString("image"));
                        genres.add(gen);
                    }

                    item.setGenres(genres);

                    // Added after whatever the slider list already holds.
                    MainActivity.sliderItems.add(item);
                }
                // Mood entries carry only an id and a name; no image is set for them.
                JSONArray moodArray = jsonObject.optJSONArray("genre");
                for (int i = 0; i < moodArray.length(); i++) {
                    JSONObject mood = moodArray.optJSONObject(i);
                    Genre gen = new Genre();
                    gen.setId(mood.optString("id"));
                    gen.setName(mood.optString("name"));
                    MainActivity.moodItems.add(gen);
                }

                JSONArray mostArray = jsonObject.optJSONArray("most_played");
                for (int i = 0; i < mostArray.length(); i++) {
                    JSONObject objJson_4 = mostArray.optJSONObject(i);
                    Song item = new Song();
                    item.setAlbum(objJson_4.optString("id"));
                    item.setTitle(objJson_4.optString("title"));
                    item.setArtist(objJson_4.optString("artist"));
                    item.setAudioUrl(objJson_4.optString("artist_id"));
                    item.setCoverUrl("http://media.example/musicApp/" + objJson_4.optString("lyrics"));
                    item.setImageUrl("http://media.example/musicApp/" + objJson_4.optString("image"));
                    // play_count is stored as likes. This section alone sets it, so songs from the
                    // other sections never get a likes value here.
                    item.setLikes(objJson_4.optString("play_count"));
                    item.setPlays(objJson_4.optInt("isTrackFav",0));
                    item.setLength(objJson_4.optString("duration"));
                    item.setDuration(objJson_4.optString("label"));
                    item.setLyrics(objJson_4.optString("release_date"));
                    item.setReleaseDate(objJson_4.optString("music_by"));
                    item.setGenre(objJson_4.optString("lyricist"));

                    JSONArray genresArray = objJson_4.optJSONArray("album");
                    ArrayList<Genre> genres = new ArrayList<>();
                    for (int g = 0; genresArray != null && g < genresArray.length(); g++) {
                        JSONObject genreObj = genresArray.optJSONObject(g);
                        Genre gen = new Genre();
                        gen.setId(genreObj.optString("album_id"));
                        gen.setName(genreObj.optString("name"));
                        gen.setImage("http://media.example/musicApp/" + genreObj.optString("image"));
                        genres.add(gen);
                    }

                    item.setGenres(genres);

                    MainActivity.mostPlayedSongs.add(item);
                }

                // Latest releases use the featured mapping unchanged.
                JSONArray latestArray = jsonObject.optJSONArray("latest_releases");
                for (int i = 0; i < latestArray.length(); i++) {
                    JSONObject objJson_4 = latestArray.optJSONObject(i);
                    Song item = new Song();
                    item.setAlbum(objJson_4.optString("id"));
                    item.setTitle(objJson_4.optString("title"));
                    item.setArtist(objJson_4.optString("artist"));
                    item.setAudioUrl(objJson_4.optString("artist_id"));
                    item.setCoverUrl("http://media.example/musicApp/" + objJson_4.optString("lyrics"));
                    item.setImageUrl("http://media.example/musicApp/" + objJson_4.optString("image"));
                    item.setPlays(objJson_4.optInt("isTrackFav",0));
                    item.setLength(objJson_4.optString("duration"));
                    item.setDuration(objJson_4.optString("label"));
                    item.setLyrics(objJson_4.optString("release_date"));
                    item.setReleaseDate(objJson_4.optString("music_by"));
                    item.setGenre(objJson_4.optString("lyricist"));

                    JSONArray genresArray = objJson_4.optJSONArray("album");
                    ArrayList<Genre> genres = new ArrayList<>();
                    for (int g = 0; genresArray != null && g < genresArray.length(); g++) {
                        JSONObject genreObj = genresArray.optJSONObject(g);
                        Genre gen = new Genre();
                        gen.setId(genreObj.optString("album_id"));
                        gen.setName(genreObj.optString("name"));
                        gen.setImage("http://media.example/musicApp/" + genreObj.optString("image"));
                        genres.add(gen);
                    }

                    item.setGenres(genres);

                    MainActivity.latestReleases.add(item);
                }

                // Both the songs array and the playlists array come from this nested foryou
                // object.
                JSONObject forYouJson = jsonObject.optJSONObject("foryou");
                JSONArray forYouSongsArray = forYouJson.optJSONArray("songs");
                for (int i = 0; i < forYouSongsArray.length(); i++) {
                    JSONObject objJson_4 = forYouSongsArray.optJSONObject(i);
                    Song item = new Song();
                    item.setAlbum(objJson_4.optString("id"));
                    item.setTitle(objJson_4.optString("title"));
                    item.setArtist(objJson_4.optString("artist"));
                    item.setAudioUrl(objJson_4.optString("artist_id"));
                    item.setCoverUrl("http://media.example/musicApp/" + objJson_4.optString("lyrics"));
                    item.setImageUrl("http://media.example/musicApp/" + objJson_4.optString("image"));
                    item.setPlays(objJson_4.optInt("isTrackFav",0));
                    item.setLength(objJson_4.optString("duration"));
                    item.setDuration(objJson_4.optString("label"));
                    item.setLyrics(objJson_4.optString("release_date"));
                    item.setReleaseDate(objJson_4.optString("music_by"));
                    item.setGenre(objJson_4.optString("lyricist"));

                    JSONArray genresArray = objJson_4.optJSONArray("album");
                    ArrayList<Genre> genres = new ArrayList<>();
                    for (int g = 0; genresArray != null && g < genresArray.length(); g++) {
                        JSONObject genreObj = genresArray.optJSONObject(g);
                        Genre gen = new Genre();
                        gen.setId(genreObj.optString("album_id"));
                        gen.setName(genreObj.optString("name"));
                        gen.setImage("http://media.example/musicApp/" + genreObj.optString("image"));
                        genres.add(gen);
                    }

                    item.setGenres(genres);

                    MainActivity.forYouSongs.add(item);
                }

                // Playlists are stored as Genre objects, with the total count kept as the slug
                // string.
                JSONArray forYouPlayListsArray = forYouJson.optJSONArray("playlists");
                for (int i = 0; i < forYouPlayListsArray.length(); i++) {
                    JSONObject objJson = forYouPlayListsArray.optJSONObject(i);
                    Genre item = new Genre();
                    item.setId(objJson.optString("id"));
                    item.setName(objJson.optString("name"));
                    item.setImage("http://media.example/musicApp/" + objJson.optString("image"));
                    item.setSlug(objJson.optString("total"));
                    MainActivity.forYouPlaylists.add(item);
                }

                // Same shape as the for-you playlists, added to bestPlaylists.
                JSONArray bestPlaylists = jsonObject.optJSONArray("best_playlists");
                for (int i = 0; i < bestPlaylists.length(); i++) {
                    JSONObject objJson_2 = bestPlaylists.optJSONObject(i);
                    Genre item = new Genre();
                    item.setId(objJson_2.optString("id"));
                    item.setName(objJson_2.optString("name"));
                    item.setImage("http://media.example/musicApp/" + objJson_2.optString("image"));
                    item.setSlug(objJson_2.optString("total"));
                    MainActivity.bestPlaylists.add(item);
                }

                // Popular and latest clips both sit under music_videos and share one field
                // mapping.
                JSONObject musicVideos = jsonObject.optJSONObject("music_videos");
                JSONArray popularVideos = musicVideos.optJSONArray("popular");
                for (int i = 0; i < popularVideos.length(); i++) {
                    JSONObject popularVideosObj = popularVideos.optJSONObject(i);
                    // Each Clip is filled field by field as paired below; the image path gets the
                    // media prefix and is stored as the Clip's url.
                    Clip video = new Clip();

                    video.setId(popularVideosObj.optString("id"));
                    video.setArtist(popularVideosObj.optString("title"));
                    video.setAlbum(popularVideosObj.optString("video_link"));
                    video.setTitle(popularVideosObj.optString("artist_name"));
                    video.setDuration(popularVideosObj.optString("artist_id"));
                    video.setYear(popularVideosObj.optString("duration"));
                    video.setCover(popularVideosObj.optString("description"));
                    video.setUrl("http://media.example/musicApp/" + popularVideosObj.optString("image"));
                    video.setGenre(popularVideosObj.optString("views"));
                    MainActivity.popularVideos.add(video);

                }

                // Latest clips reuse the popular mapping line for line.
                JSONArray latestVideos = musicVideos.optJSONArray("latest");
                for (int i = 0; i < latestVideos.length(); i++) {
                    JSONObject latestVideoObj = latestVideos.optJSONObject(i);
                    Clip video = new Clip();

                    video.setId(latestVideoObj.optString("id"));
                    video.setArtist(latestVideoObj.optString("title"));
                    video.setAlbum(latestVideoObj.optString("video_link"));
                    video.setTitle(latestVideoObj.optString("artist_name"));
                    video.setDuration(latestVideoObj.optString("artist_id"));
                    video.setYear(latestVideoObj.optString("duration"));
                    video.setCover(latestVideoObj.optString("description"));
                    video.setUrl("http://media.example/musicApp/" + latestVideoObj.optString("image"));
                    video.setGenre(latestVideoObj.optString("views"));
                    MainActivity.latestVideos.add(video);
                }

                // Artists become Category items. The artist name fills the description, the id
                // fills the title, the follower count fills the color field, and the prefixed
                // image fills the icon.
                JSONArray favArtists = jsonObject.optJSONArray("favourite_artists");
                for (int i = 0; i < favArtists.length(); i++) {
                    JSONObject objJson_3 = favArtists.optJSONObject(i);
                    Category item = new Category();
                    item.setDescription(objJson_3.optString("artist_name"));
                    item.setTitle(objJson_3.optString("artist_id"));
                    item.setColor(objJson_3.optString("total_follower"));
                    item.setIcon("http://media.example/musicApp/" + objJson_3.optString("artist_image"));
                    MainActivity.favArtists.add(item);
                }

                // Popular albums are Genre items with no slug set.
                JSONArray popularAlbums = jsonObject.optJSONArray("popular_albums");
                for (int i = 0; i < popularAlbums.length(); i++) {
                    JSONObject objJson_3 = popularAlbums.optJSONObject(i);
                    Genre item = new Genre();
                    item.setId(objJson_3.optString("id"));
                    item.setName(objJson_3.optString("name"));
                    item.setImage("http://media.example/musicApp/" + objJson_3.optString("image"));
                    MainActivity.popularAlbums.add(item);

                }

                // Charts use the playlist shape, with the total kept as the slug.
                JSONArray chartArray = jsonObject.optJSONArray("charts");
                for (int i = 0; i < chartArray.length(); i++) {
                    JSONObject objJson_3 = chartArray.optJSONObject(i);
                    Genre item = new Genre();
                    item.setId(objJson_3.optString("id"));
                    item.setName(objJson_3.optString("name"));
                    item.setImage("http://media.example/musicApp/" + objJson_3.optString("image"));
                    item.setSlug(objJson_3.optString("total"));
                    MainActivity.charts.add(item);
                }
                // Reached only when the status is true and all sections have been read.
                Intent intent = new Intent(dashboardHandler.activity, MainActivity.class);
                // The callback's action string is passed on to MainActivity.
                intent.putExtra("action", dashboardHandler.action);
                // CLEAR_TASK takes effect together with NEW_TASK: it removes the existing task, so
                // MainActivity starts as the new root and reads the lists just filled.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dashboardHandler.activity.startActivity(intent);
                // Closes the launching activity once the new one has been requested.
                dashboardHandler.activity.finish();
            }
        } catch (JSONException e) {
            // A parse failure is only logged; the caller sees no error and the current screen
            // stays as it was.
            e.printStackTrace();
        }
    }
}
