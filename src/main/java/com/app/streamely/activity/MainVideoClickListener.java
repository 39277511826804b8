/*
 * Opens VideoPlayActivity with MainActivity's shared popularVideos list and the clicked position
 * as the "list" and "pos" extras, then slides the new screen up.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class MainVideoClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int position;
    MainVideoClickListener(MainActivity activity, int position) { this.activity = activity; this.position = position; }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, VideoPlayActivity.class)
                .putExtra("list", MainActivity.popularVideos)
                .putExtra("pos", position));
        // This has to come right after startActivity so the transition applies to that launch.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
