/*
 * Closes the playlist screen on click, replacing the default exit animation with a downward slide.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class AddToPlaylistClickListener implements View.OnClickListener {
    final AddToPlaylistActivity activity;

    AddToPlaylistClickListener(AddToPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        // Must follow finish to set that activity's exit transition.
        this.activity.overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }
}
