/*
 * Opens VideoPlayActivity from VideosActivity for a list and position fixed when the listener is
 * created. It passes them as "list" and "pos" and slides the player up. Unlike
 * VideoItemClickListener, the list can be any one given here.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

import java.util.ArrayList;

class VideoPlayClickListener implements View.OnClickListener{
    final VideosActivity activity;
    final ArrayList videoList;
    final int position;

    VideoPlayClickListener(VideosActivity videosactivity, ArrayList arraylist, int i)
    {
        activity = videosactivity;
        videoList = arraylist;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivity((new Intent(activity, VideoPlayActivity.class)).putExtra("list", videoList).putExtra("pos", position));
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
