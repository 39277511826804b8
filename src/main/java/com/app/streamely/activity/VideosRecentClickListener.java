/*
 * Opens RecentPlayActivity from the videos screen with a fade-in, applied right after
 * startActivity so it affects that launch.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class VideosRecentClickListener implements View.OnClickListener {
    final VideosActivity activity;
    VideosRecentClickListener(VideosActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, RecentPlayActivity.class));
        activity.overridePendingTransition(R.anim.fade_in,R.anim.no_change);
    }
}
