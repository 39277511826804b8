/*
 * Opens VideoPlayActivity for a tapped row in VideosActivity's recent list. It sends the whole
 * recentVideos list as "list" and the row position as "pos", then slides the player up over the
 * unchanged list screen.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

class VideoItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    final VideosActivity activity;

    VideoItemClickListener(VideosActivity videosactivity)
    {
        activity = videosactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        activity.startActivity((new Intent(activity, VideoPlayActivity.class)).putExtra("list", activity.recentVideos).putExtra("pos", position));
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
