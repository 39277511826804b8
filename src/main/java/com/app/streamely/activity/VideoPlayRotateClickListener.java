/*
 * Opens or closes VideoPlayActivity's description panel and spins the expand icon with it.
 * descriptionExpanded holds the state between clicks.
 */
package com.app.streamely.activity;

import android.animation.ObjectAnimator;
import android.view.View;

import com.app.streamely.helper.MediaUtils;

class VideoPlayRotateClickListener implements View.OnClickListener
{       final VideoPlayActivity activity;

    VideoPlayRotateClickListener(VideoPlayActivity videoPlayActivity){
       this.activity = videoPlayActivity;
    }

    @Override
    public void onClick(View view)
    {
        ObjectAnimator animator;
        if(!activity.descriptionExpanded)
        {
            // Opening rotates the icon from 0 to 180 degrees and closing from 180 to 360. Each
            // click is a half turn in the same direction, and the icon is back where it started
            // after a full cycle.
            animator = ObjectAnimator.ofFloat(activity.expandImage, "rotation", new float[] {
                    0.0F, 180F
            });
            activity.descriptionExpanded = true;
            MediaUtils.expandView(activity.descriptionLayout);
        } else
        {
            animator = ObjectAnimator.ofFloat(activity.expandImage, "rotation", new float[] {
                    180F, 360F
            });
            activity.descriptionExpanded = false;
            MediaUtils.collapseView(activity.descriptionLayout);
        }
        animator.setDuration(500L);
        animator.start();
    }
}
