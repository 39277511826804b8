/*
 * Starts playing the whole chart list from the tapped row, makes room for the mini player, and
 * opens the now-playing screen with the list and position.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

class ChartSongClickListener implements AdapterView.OnItemClickListener {

    final ChartActivity activity;

    ChartSongClickListener(ChartActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setBottomVisibility(View.VISIBLE);
        activity.setBottomSpacer(150);

        activity.playSongs(activity.songs, position);

        Intent intent = new Intent(activity, NowPlayingActivity.class);
        // This ArrayList goes through the Serializable overload, so every Song in it must be
        // serializable.
        intent.putExtra("list", activity.songs);
        intent.putExtra("pos", position);

        activity.startActivityForResult(intent, MainActivity.requestCode);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
