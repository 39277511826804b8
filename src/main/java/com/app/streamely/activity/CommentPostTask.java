/*
 * Turns the server's reply to a posted comment into a new row on screen. When the reply's JSON has
 * status true, it builds a Comment from the text held by the CommentCallback and from stored
 * profile values, appends it to that callback's activity list, refreshes the adapter and empties
 * the input box.
 */
package com.app.streamely.activity;

import app.model.Comment;

import com.app.streamely.helper.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

class CommentPostTask implements Runnable {
    final CommentCallback owner;
    final String response;

    CommentPostTask(CommentCallback commentCallback, String response) {
        owner = commentCallback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // A missing status key counts as false, so nothing is added; a reply that is not valid
            // JSON only logs the exception.
            if (new JSONObject(response).optBoolean("status", false)) {
                Comment comment = new Comment();
                comment.setLikeCount("2 second(s) ago");
                comment.setText(owner.comment);
                comment.setDate(PreferenceHelper.getInstance().getOrDefault("full_name", ""));
                comment.setAvatar(PreferenceHelper.getInstance().getOrDefault("userId", ""));
                comment.setAuthor(PreferenceHelper.getInstance().getOrDefault("full_name", ""));
                // The id is the fixed value -1 rather than one taken from the reply.
                comment.setId("-1");
                owner.activity.comments.add(comment);
                owner.activity.commentAdapter.notifyDataSetChanged();
                owner.activity.commentInput.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
