/*
 * Toggles the like state of the video at VideoPlayActivity's current position by passing that
 * video's id to toggleLike.
 */
package com.app.streamely.activity;

import android.view.View;

class VideoPlayFavoriteClickListener implements View.OnClickListener
{       final VideoPlayActivity activity;

    VideoPlayFavoriteClickListener(VideoPlayActivity videoPlayActivity){
        this.activity = videoPlayActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.toggleLike(activity.videoList.get(activity.position).getId());
    }
}
