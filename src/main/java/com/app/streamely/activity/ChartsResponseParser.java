/*
 * Builds the charts grid on the UI thread: each entry of get_all_charts becomes a Genre appended
 * to the activity's charts list, then the shimmer placeholder is stopped and hidden, the main
 * layout is shown and the grid is bound to the list. A reply that is not valid JSON leaves the
 * shimmer running.
 */
package com.app.streamely.activity;

import android.view.View;

import app.adapter.SongListAdapter;
import app.model.Genre;

import com.app.streamely.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChartsResponseParser implements Runnable
{
    final ChartsResponseCallback owner;
    final String json;

    ChartsResponseParser( ChartsResponseCallback owner, String json )
    {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run()
    {
        try
        {
            JSONObject result = new JSONObject( json );
            // A missing key gives null, which shows an empty grid.
            JSONArray array = result.optJSONArray( "get_all_charts" );

            for ( int i = 0; array != null && i < array.length(); i++ )
            {
                JSONObject chartJson = array.optJSONObject( i );

                Genre genre = new Genre();
                genre.setId( chartJson.optString( "id" ) );
                genre.setName( chartJson.optString( "name" ) );
                // The reply's image path is appended to the media server base URL, so a relative
                // path is expected.
                genre.setImage( "http://media-server.example/musicApp/" + chartJson.optString( "image" ) );
                genre.setSlug( chartJson.optString( "total" ) );

                // Entries are appended, so a second reply adds to the existing list rather than
                // replacing it.
                owner.activity.charts.add( genre );
            }

            owner.activity.shimmerLayout.stopShimmer();
            owner.activity.shimmerLayout.setVisibility( View.GONE );

            owner.activity.findViewById( R.id.main ).setVisibility( View.VISIBLE );
            // A new adapter is set each time, over the same charts list.
            owner.activity.gridView
                    .setAdapter( new SongListAdapter( owner.activity, R.layout.item_most_played, owner.activity.charts ) );
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
        }
    }
}
