/*
 * Starts playback from the tapped row of the latest-releases list. The bottom area is made visible
 * and the spacer set to 150 before playSongs runs. position must index activity.songs in the
 * adapter's order.
 */
package com.app.streamely.activity;

import android.view.View;
import android.widget.AdapterView;

class LatestReleaseSongItemClickListener implements AdapterView.OnItemClickListener {
     final LatestReleaseSongActivity activity;

     LatestReleaseSongItemClickListener(LatestReleaseSongActivity latestReleaseSongActivity){
         activity = latestReleaseSongActivity;
     }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.setBottomVisibility(View.VISIBLE);
        activity.setSpacerHeight(150);
        activity.playSongs(activity.songs, position);
    }
}
