/*
 * Logs the raw reply to a posted comment, then hands the reply to CommentPostTask. runOnUiThread
 * runs it at once if already on the UI thread and otherwise queues it there.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/** Fired once the comment request returns; the result is handled on the UI thread. */
class CommentCallback implements ResponseListener {

  CommentCallback(NewsDetailActivity activity, String comment) {
    this.activity = activity;
    this.comment = comment;
  }

  @Override
  public void onResult(String response) {
    Log.e("AddComment", response);
    activity.runOnUiThread(new CommentPostTask(this, response));
  }

  final NewsDetailActivity activity;
  final String comment;
}
