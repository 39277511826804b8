/*
 * Parses the videos response on the UI thread into three Clip lists on VideosActivity (featured,
 * popular and latest), then calls setupPager so the pager is built from them. Nothing happens
 * unless status is true. All three arrays use the same key-to-setter mapping and append to lists
 * the activity owns.
 */
package com.app.streamely.activity;

import app.model.Clip;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideosResponseRunnable implements Runnable {
    final VideosCallback owner;
    final String json;
    VideosResponseRunnable(VideosCallback owner, String json) { this.owner = owner; this.json = json; }
    @Override public void run() {
        try {
            JSONObject mainObj = new JSONObject(json);
            // A false or missing status skips everything, setupPager included.
            boolean status = mainObj.optBoolean("status", false);
            if (status) {
                // data is expected to hold the featured, popular_videos and latest_videos arrays.
                JSONObject dataObj = mainObj.optJSONObject("data");
                JSONArray featured = dataObj.optJSONArray("featured");
                for (int i = 0; i < featured.length(); i++) {
                    JSONObject jObject = featured.optJSONObject(i);
                    Clip clip = new Clip();
                    // Each key goes to the Clip setter on its line, for example title into
                    // setArtist and artist into setTitle; image becomes absolute through the media
                    // base path.
                    clip.setId(jObject.optString("id"));
                    clip.setArtist(jObject.optString("title"));
                    clip.setAlbum(jObject.optString("video_link"));
                    clip.setTitle(jObject.optString("artist"));
                    clip.setDuration(jObject.optString("artist_id"));
                    clip.setYear(jObject.optString("duration"));
                    clip.setCover(jObject.optString("description"));
                    clip.setUrl("http://media-backend.example/musicApp/"+jObject.optString("image"));
                    // Clips are appended and never cleared here, so each response adds to whatever
                    // the list already holds.
                    owner.activity.featuredVideos.add(clip);
                }
                // Popular videos use the same mapping but go into popularVideos.
                JSONArray popular = dataObj.optJSONArray("popular_videos");
                for (int i = 0; i < popular.length(); i++) {
                    JSONObject jObject = popular.optJSONObject(i);
                    Clip clip = new Clip();
                    clip.setId(jObject.optString("id"));
                    clip.setArtist(jObject.optString("title"));
                    clip.setAlbum(jObject.optString("video_link"));
                    clip.setTitle(jObject.optString("artist"));
                    clip.setDuration(jObject.optString("artist_id"));
                    clip.setYear(jObject.optString("duration"));
                    clip.setCover(jObject.optString("description"));
                    clip.setUrl("http://media-backend.example/musicApp/"+jObject.optString("image"));
                    owner.activity.popularVideos.add(clip);
                }
                // The latest_videos array fills recentVideos.
                JSONArray latest = dataObj.optJSONArray("latest_videos");
                for (int i = 0; i < latest.length(); i++) {
                    JSONObject jObject = latest.optJSONObject(i);
                    Clip clip = new Clip();
                    clip.setId(jObject.optString("id"));
                    clip.setArtist(jObject.optString("title"));
                    clip.setAlbum(jObject.optString("video_link"));
                    clip.setTitle(jObject.optString("artist"));
                    clip.setDuration(jObject.optString("artist_id"));
                    clip.setYear(jObject.optString("duration"));
                    clip.setCover(jObject.optString("description"));
                    clip.setUrl("http://media-backend.example/musicApp/"+jObject.optString("image"));
                    owner.activity.recentVideos.add(clip);
                }
                // setupPager runs last so it sees all three lists filled.
                owner.activity.setupPager();
            }
        } catch (JSONException e) {
            // Only the initial parse can throw, because everything after it uses opt methods, so
            // in that case setupPager is never called.
            e.printStackTrace ();
        }
    }
}
