/*
 * Parses the best-playlists JSON reply into Genre models on the main thread, then reveals the
 * loaded screen. AllBestPlaylistsResponseCallback builds this task with the raw body and posts it
 * through runOnUiThread. That is why the appends to the activity's playlists list and the view
 * changes below can touch views directly.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.LinearLayout;

import app.adapter.SongListAdapter;
import app.model.Genre;

import com.app.streamely.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AllBestPlaylistsParseTask implements Runnable {
    final String json;
    final AllBestPlaylistsResponseCallback owner;

    AllBestPlaylistsParseTask(AllBestPlaylistsResponseCallback callback, String json)
    {
        owner = callback;
        this.json = json;
    }

    @Override
    public void run()
    {
        JSONObject jsonobj ;
        try {
            jsonobj = new JSONObject(json);
            JSONArray jsonarr = jsonobj.optJSONArray("all_best_playlist");
            // A missing "all_best_playlist" array makes optJSONArray return null. The null test in
            // the loop condition then skips parsing, but the shimmer still stops and the grid
            // still gets its adapter.
            for (int i = 0; jsonarr != null && i < jsonarr.length(); i++)
            {
                JSONObject json_data = jsonarr.optJSONObject(i);
                Genre model = new Genre();
                model.setId(json_data.optString("id"));
                model.setName(json_data.optString("name"));
                // The image value from the JSON is appended to the server base path to form the
                // stored image URL.
                model.setImage("http://api.example/musicApp/"+
                        json_data.optString("image"));
                model.setSlug(json_data.optString("total"));
                owner.activity.playlists.add(model);
            }

            owner.activity.shimmerLayout.stopShimmer();
            owner.activity.shimmerLayout.setVisibility(View.GONE);
            ((LinearLayout)owner.activity.findViewById(R.id.main)).setVisibility(View.VISIBLE);
            owner.activity.gridView.setAdapter(new SongListAdapter(owner.activity, R.layout.item_most_played, owner.activity.playlists));


        } catch (JSONException e) {
            // A malformed body throws before anything is added. The trace is printed, the shimmer
            // keeps running and the main layout stays hidden.
            e.printStackTrace();
        }
    }
}
