/*
 * Turns a search response into Track objects on the main thread and opens the matching results
 * screen. Under the "all" category, SearchActivity.addResultByType sorts the tracks into per-type
 * lists. Those six lists then go into resultsByType under their type names before
 * SearchResultActivity starts. Under any other category the tracks go into allResults and
 * ExtendedSearchActivity starts with that list. A missing or empty "data" array shows a "No
 * Results Found" snackbar instead.
 */
package com.app.streamely.activity;

import android.app.Activity;
import android.content.Intent;

import app.model.Track;

import com.app.streamely.R;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class  SearchResponseRunnable implements Runnable {

    final SearchResponseListener owner;
    final String responseJson;

    SearchResponseRunnable(SearchResponseListener owner, String responseJson) {
        this.owner = owner;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        try {
            JSONObject result = new JSONObject( this.responseJson);
            // optJSONArray returns null when "data" is missing or not an array, so that case and a
            // zero-length array both fall through to the snackbar.
            if (result.optJSONArray("data") != null && result.optJSONArray("data").length() > 0) {
                JSONArray resultsArray = result.optJSONArray("data");
                for (int i = 0; i < resultsArray.length(); i++) {

                    JSONObject track = resultsArray.optJSONObject(i);

                    Track trackPojo = new Track();
                    // Keys go into setters by position, not by name. getAuthor() holds "type" and
                    // getArtist() holds "artist_id". SearchActivity.addResultByType and the result
                    // screens depend on this mapping.
                    trackPojo.setId(track.optString("id"));
                    trackPojo.setTitle(track.optString("name"));
                    // A missing image or lyrics key leaves just the media base path, because
                    // optString gives an empty string.
                    trackPojo.setThumbnail("http://media.example/musicApp/" + track.optString("image"));
                    trackPojo.setAuthor(track.optString("type"));
                    trackPojo.setDescription("http://media.example/musicApp/" + track.optString("lyrics"));
                    trackPojo.setArtist(track.optString("artist_id"));
                    trackPojo.setAlbum(track.optString("artist_name"));
                    trackPojo.setTags(track.optString("duration"));
                    trackPojo.setGenre(track.optString("label"));
                    trackPojo.setDuration(track.optString("release_date"));
                    trackPojo.setDate(track.optString("music_by"));
                    trackPojo.setUrl(track.optString("lyricist"));

                    // In "all" mode each track goes through addResultByType; under any other category
                    // all tracks go into one flat list.
                    if (owner.activity.selectedCategory.equals(owner.activity.getResources().getString(R.string.search_type_all))) {
                        owner.activity.addResultByType(trackPojo);
                    } else {
                        owner.activity.allResults.add(trackPojo);
                    }

                }

                // The per-type lists, allResults and resultsByType are fields of SearchActivity;
                // this runnable adds to them without clearing any of them.
                Activity activity;
                Intent intent;

                // Checked again to pick the destination screen; the result matches the branch
                // every track took in the loop above.
                if (owner.activity.selectedCategory.equals(owner.activity.getResources().getString(R.string.search_type_all))) {
                    // The keys are the type strings from resources, each mapped to its list
                    // object, for example the search_type_song string to songResults.
                    owner.activity.resultsByType.put(owner.activity.getResources().getString(R.string.search_type_user), owner.activity.userResults);
                    owner.activity.resultsByType.put(owner.activity.getResources().getString(R.string.search_type_song), owner.activity.songResults);
                    owner.activity.resultsByType.put(owner.activity.getResources().getString(R.string.search_type_playlist), owner.activity.playlistResults);
                    owner.activity.resultsByType.put(owner.activity.getResources().getString(R.string.search_type_album), owner.activity.albumResults);
                    owner.activity.resultsByType.put(owner.activity.getResources().getString(R.string.search_type_video), owner.activity.videoResults);
                    owner.activity.resultsByType.put(owner.activity.getResources().getString(R.string.search_type_artist), owner.activity.artistResults);
                    activity = owner.activity;
                    intent = new Intent(owner.activity, SearchResultActivity.class).putExtra("map", owner.activity.resultsByType );
                } else {
                    activity = owner.activity;
                    intent = new Intent(owner.activity, ExtendedSearchActivity.class).putExtra("searchList", owner.activity.allResults);
                }
                activity.startActivity(intent);

            } else {
                // android.R.id.content is the activity's content root, which serves as the
                // snackbar's parent view.
                Snackbar.make(owner.activity.findViewById(android.R.id.content), "No Results Found", Snackbar.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed response is only logged, so no screen opens and no snackbar shows.
            e.printStackTrace();
        }
    }

}
