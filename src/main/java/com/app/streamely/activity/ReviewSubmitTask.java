/*
 * Applies the add-review response on the UI thread for WriteReviewActivity. On success, it builds
 * a Comment from values held by AddReviewCallback plus stored preferences, returns it as the
 * activity result and closes the screen. Otherwise it shows a failure snackbar and the screen
 * stays open.
 */
package com.app.streamely.activity;

import android.app.Activity;
import android.content.Intent;

import app.model.Comment;

import com.app.streamely.helper.PreferenceHelper;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

class ReviewSubmitTask implements Runnable{
    final AddReviewCallback callback;
    final String json;

    ReviewSubmitTask(AddReviewCallback addreviewcallback, String json)
    {
        callback = addreviewcallback;
        this.json = json;
    }

    @Override
    public void run()
    {
        try
        {
            // A missing status counts as failure; unparsable JSON is only printed and leaves the
            // screen open.
            if((new JSONObject(json)).optBoolean("status", false))
            {
                Snackbar.make(callback.activity.findViewById(android.R.id.content), "Review added successfully", Snackbar.LENGTH_SHORT).show();
                // The Comment gets a fixed id of "0" and the callback's five values. The stored
                // full name goes in through setDate and the stored image through setReply.
                Comment comment = new Comment();
                comment.setId("0");
                comment.setImage(callback.firstValue);
                comment.setText(callback.secondValue);
                comment.setAvatar(callback.thirdValue);
                comment.setDate(PreferenceHelper.getInstance().get("full_name"));
                comment.setReplyCount(callback.fourthValue);
                comment.setReply(PreferenceHelper.getInstance().get("image"));
                comment.setUrl(callback.fifthValue);
                // The caller gets the comment under "data".
                callback.activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("data", comment));
                callback.activity.finish();
            } else
            {
                Snackbar.make(callback.activity.findViewById(android.R.id.content), "Review not added", Snackbar.LENGTH_SHORT).show();
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
