/*
 * Opens MostPlayedActivity from the videos screen with a fade-in, applied right after
 * startActivity so it affects that launch.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class VideosMostPlayedClickListener implements View.OnClickListener {
    final VideosActivity activity;
    VideosMostPlayedClickListener(VideosActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MostPlayedActivity.class));
        activity.overridePendingTransition(R.anim.fade_in,R.anim.no_change);
    }
}
