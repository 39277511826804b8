/*
 * Posts a trimmed comment for the video now shown in VideoPlayActivity, using the id of the
 * videoList entry at position.
 */
package com.app.streamely.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class VideoPlayCommentSendClickListener implements View.OnClickListener
{       final VideoPlayActivity activity;

    VideoPlayCommentSendClickListener(VideoPlayActivity videoPlayActivity)
    {
        activity = videoPlayActivity;
    }

    @Override
    public void onClick(View view)
    {
        String comment = activity.commentInput.getText().toString().trim();
        // Input of only spaces is empty after trimming, so it shows the "Write Comment First"
        // snackbar instead of posting.
        if (TextUtils.isEmpty(comment))
        {
            Snackbar.make(activity.findViewById(android.R.id.content), "Write Comment First", Snackbar.LENGTH_SHORT).show();
            return;
        } else
        {
            activity.postComment(activity.videoList.get(activity.position).getId(), comment);
            return;
        }
    }
}
