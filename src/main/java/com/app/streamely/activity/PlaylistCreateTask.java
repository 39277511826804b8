/*
 * Handles the create-playlist response on the UI thread. On success it adds the new playlist to
 * the top of the list and closes the dialog.
 */
package com.app.streamely.activity;

import app.model.Genre;

import org.json.JSONException;
import org.json.JSONObject;

class PlaylistCreateTask implements Runnable {
    final AddToPlaylistCallback outer;
    final String json;
    PlaylistCreateTask(AddToPlaylistCallback outer, String json) {
        this.outer = outer;
        this.json = json;
    }
    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(json);
            // Both a true status and a playlist_id are required. optInt returns -1 when the id is
            // missing or not a number, so that case is skipped.
            if (object.optBoolean("status", false) && object.optInt("playlist_id", -1) != -1) {
                String playId = "" + object.optInt("playlist_id");
                Genre g = new Genre();
                g.setId(playId);
                g.setName(outer.activity.playlistName);
                // Slug holds the track total, as in PlaylistLoadTask, so a new playlist starts at
                // "0".
                g.setSlug("0");
                g.setImage(outer.activity.coverImage);
                // Inserting at index 0 shows the new playlist first.
                outer.activity.playlists.add(0, g);
                outer.activity.adapter.notifyDataSetChanged();
                outer.activity.playlistDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
