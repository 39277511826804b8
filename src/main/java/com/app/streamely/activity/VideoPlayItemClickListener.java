/*
 * Plays a tapped related video by starting a fresh VideoPlayActivity with relatedVideos as the
 * list extra and the tapped position as pos. It then finishes the current screen so instances do
 * not stack up.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class  VideoPlayItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final VideoPlayActivity activity;

    VideoPlayItemClickListener(VideoPlayActivity videoPlayActivity){
        this.activity = videoPlayActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        activity.startActivity(new Intent(activity, VideoPlayActivity.class).putExtra("list", activity.relatedVideos).putExtra("pos", position));
        activity.finish();
    }
}
