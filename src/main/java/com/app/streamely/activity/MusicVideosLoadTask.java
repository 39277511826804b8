/*
 * Parses the music_videos array on the UI thread into Clip objects appended to
 * AllMusicVideoActivity.videos, then hides the shimmer, shows the main layout and attaches a
 * VideoGridAdapter to mostPlayedGrid. Unlike the other two response parsers, it does not check a
 * status flag first.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.LinearLayout;

import app.adapter.VideoGridAdapter;
import app.model.Clip;

import com.app.streamely.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MusicVideosLoadTask implements Runnable {
    final MusicVideosCallback owner;
    final String json;
    MusicVideosLoadTask(MusicVideosCallback owner, String json) { this.owner = owner; this.json = json; }
    @Override public void run() {
        try {
            JSONObject mainObj = new JSONObject(json);
            JSONArray jArray = mainObj.optJSONArray("music_videos");
            // A missing music_videos array is treated as empty, so the grid is still shown, just
            // with no items.
            for (int i = 0; jArray != null && i < jArray.length(); i++) {
                JSONObject jObject = jArray.optJSONObject(i);
                Clip clip = new Clip();
                // Each key goes to the Clip setter on its line, for example title into setArtist
                // and video_link into setAlbum, the same mapping VideosResponseRunnable uses.
                clip.setId(jObject.optString("id"));
                clip.setArtist(jObject.optString("title"));
                clip.setAlbum(jObject.optString("video_link"));
                clip.setTitle(jObject.optString("artist_name"));
                clip.setDuration(jObject.optString("artist_id"));
                clip.setYear(jObject.optString("duration"));
                clip.setCover(jObject.optString("description"));
                clip.setGenre(jObject.optString("views"));
                clip.setUrl("http://media-backend.example/musicApp/"+jObject.optString("image"));
                // Items are appended to the activity's list, so the adapter below wraps everything
                // collected so far.
                owner.activity.videos.add(clip);
            }
            owner.activity.shimmerContainer.stopShimmer();
            owner.activity.shimmerContainer.setVisibility(View.GONE);
            LinearLayout layout = owner.activity.findViewById(R.id.main);
            layout.setVisibility(View.VISIBLE);
            VideoGridAdapter videoGridAdapter = new VideoGridAdapter(owner.activity,R.layout.item_most_played, owner.activity.videos);
            owner.activity.mostPlayedGrid.setAdapter(videoGridAdapter);
        } catch (JSONException e) {
            // Only the initial parse can throw, and it does so before the shimmer is stopped, so
            // the placeholder stays.
            e.printStackTrace ();
        }
    }
}
