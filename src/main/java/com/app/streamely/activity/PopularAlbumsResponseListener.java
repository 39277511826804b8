/*
 * Network listener for the popular albums request: it logs the raw response, then posts a
 * PopularAlbumsParser built from it to run on the activity's UI thread.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class PopularAlbumsResponseListener implements ResponseListener
{
    final PopularAlbumsActivity activity;

    PopularAlbumsResponseListener( PopularAlbumsActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResult( String response )
    {
        Log.e( "PopularAlbums", response );
        activity.runOnUiThread( new PopularAlbumsParser( this, response ) );
    }
}
