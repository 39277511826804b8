package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class PopularAlbumsErrorListener implements ResponseListener
{
    final PopularAlbumsActivity activity;

    PopularAlbumsErrorListener( PopularAlbumsActivity activity )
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
