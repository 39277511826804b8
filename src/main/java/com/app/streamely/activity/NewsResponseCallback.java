/*
 * Logs the news reply and passes it to a NewsResponseParser run on the activity's UI thread, since
 * the parser changes views.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class NewsResponseCallback implements ResponseListener
{
    final NewsListActivity activity;

    NewsResponseCallback( NewsListActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResult( String response )
    {
        Log.e( "News", response );
        activity.runOnUiThread( new NewsResponseParser( this, response ) );
    }
}
