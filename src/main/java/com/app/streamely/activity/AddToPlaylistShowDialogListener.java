/*
 * Shows the playlist picker dialog, then sizes its window to full screen width and content height;
 * the sizing comes after show() so it applies to the window being shown.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.ViewGroup;

class AddToPlaylistShowDialogListener implements View.OnClickListener {

    final AddToPlaylistActivity activity;

    AddToPlaylistShowDialogListener(AddToPlaylistActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.playlistDialog.show();
        activity.playlistDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }
}
