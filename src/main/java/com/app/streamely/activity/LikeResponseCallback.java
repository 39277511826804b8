/*
 * Logs the like-toggle reply and passes it to a LikeResponseParser run on the activity's UI
 * thread, since the parser changes views.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class LikeResponseCallback implements ResponseListener
{
    final VideoPlayActivity activity;

    LikeResponseCallback( VideoPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResult( String result )
    {
        Log.e( "LikeResp", result );
        activity.runOnUiThread( new LikeResponseParser( this, result ) );
    }
}
