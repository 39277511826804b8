/*
 * Validates the review form in WriteReviewActivity and submits it with the stored user id (default
 * "1") and the song's album.
 */
package com.app.streamely.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.streamely.application.MyApplication;
import com.app.streamely.helper.PreferenceHelper;
import com.google.android.material.snackbar.Snackbar;

class ReviewSubmitClickListener implements View.OnClickListener{
    final WriteReviewActivity activity;

    ReviewSubmitClickListener(WriteReviewActivity writereviewactivity)
    {
        activity = writereviewactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The keyboard is toggled before validation, so it changes even when submission is
        // refused.
        MyApplication.toggleSoftKeyboard(activity, true);
        String title = activity.titleEdit.getText().toString().trim();
        String comment = activity.commentEdit.getText().toString();
        // Only the title is trimmed, so an empty or whitespace-only title shows a snackbar and
        // stops.
        if(TextUtils.isEmpty(title))
        {
            Snackbar.make(activity.findViewById(android.R.id.content), "Give a title for review", Snackbar.LENGTH_SHORT).show();
            return;
        }
        String commentToSend = comment;
        // An empty comment is sent as a single space, while a whitespace-only comment is kept as
        // typed.
        if(comment.equals(""))
        {
            commentToSend = " ";
        }
        activity.submitReview(PreferenceHelper.getInstance().getOrDefault("userId", "1"), activity.song.getAlbum(), title, commentToSend);
    }
}
