/*
 * Response listener for a video play-count update; the server reply is only logged under the
 * UpdateCount tag.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class VideoPlayCountLogger implements ResponseListener {
   final VideoPlayActivity activity;

   VideoPlayCountLogger(VideoPlayActivity videoPlayActivity){
       this.activity = videoPlayActivity;
   }

    @Override
    public void onResult(String s)
    {
        Log.e("UpdateCount", s);
    }
}
