/*
 * Logs the charts reply and passes it to a ChartsResponseParser run on the activity's UI thread,
 * since the parser changes views.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

class ChartsResponseCallback implements ResponseListener
{
    final AllChartsActivity activity;

    ChartsResponseCallback( AllChartsActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResult( String response )
    {
        Log.e( "Charts", response );
        activity.runOnUiThread( new ChartsResponseParser( this, response ) );
    }
}
