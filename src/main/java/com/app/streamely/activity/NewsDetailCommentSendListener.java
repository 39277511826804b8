/*
 * Sends the text typed in NewsDetailActivity's commentInput to postComment after trimming it.
 */
package com.app.streamely.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class NewsDetailCommentSendListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailCommentSendListener(NewsDetailActivity newsDetailActivity){
        activity = newsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        String comment = activity.commentInput.getText().toString().trim();
        // Because the text is trimmed first, input made only of spaces counts as empty. It shows
        // the "Write Comment First" snackbar and posts nothing.
        if(TextUtils.isEmpty(comment))
        {
            Snackbar.make(activity.findViewById(android.R.id.content), "Write Comment First", Snackbar.LENGTH_SHORT).show();
            return;
        } else
        {
            activity.postComment(comment);
            return;
        }
    }
}
