/*
 * Validates the new-playlist dialog before creating a playlist. Only the first problem is
 * reported, as a toast: an empty name first, then a missing cover image. createPlaylist runs only
 * when checkStoragePermission returns true.
 */
package com.app.streamely.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class PlaylistCreateListener implements View.OnClickListener {

    final AddToPlaylistActivity activity;
    final EditText nameInput;

    PlaylistCreateListener(AddToPlaylistActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View v) {
        // The trimmed name is stored on the activity before validation, because PlaylistCreateTask
        // later reads playlistName from there. A name of only spaces trims to empty and is
        // rejected.
        activity.playlistName = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.playlistName)) {
            Toast.makeText(activity, "Enter playlist name", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.coverImage)) {
            Toast.makeText(activity, "Select a thumb image for playlist", Toast.LENGTH_SHORT).show();
        } else {
            if (!activity.checkStoragePermission()) {
                return;
            } else {
                activity.createPlaylist();
            }
        }
    }
}
