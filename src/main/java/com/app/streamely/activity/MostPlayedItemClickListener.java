/*
 * Plays the tapped song from the most-played grid. Playback starts at the tapped position within
 * activity.songs.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.AdapterView;

class MostPlayedItemClickListener implements AdapterView.OnItemClickListener {

    final MostPlayedActivity activity;

    MostPlayedItemClickListener(MostPlayedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setBottomVisibility(View.VISIBLE);
        // Sets the spacer below the list to 150, leaving room for the bottom music bar made
        // visible just above.
        activity.setBelowHeight(150);
        activity.playSongs(activity.songs, position);
    }
}
