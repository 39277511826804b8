/*
 * Receives the server reply to a posted video comment, logs it, and hands it to an
 * AddCommentParser on the activity's UI thread, carrying along the comment text and image given at
 * construction.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class AddCommentCallback implements ResponseListener
{
    final VideoPlayActivity activity;
    final String comment;
    final String image;

    AddCommentCallback( VideoPlayActivity activity, String comment, String image )
    {
        this.activity = activity;
        this.comment = comment;
        this.image = image;
    }

    @Override
    public void onResult( String result )
    {
        Log.e( "AddComment", result );
        activity.runOnUiThread( new AddCommentParser( this, result ) );
    }
}
