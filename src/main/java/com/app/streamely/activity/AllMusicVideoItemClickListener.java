/*
 * Opens VideoPlayActivity for a tapped row, passing the activity's whole video list as "list" and
 * the tapped position as "pos".
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

class AllMusicVideoItemClickListener implements AdapterView.OnItemClickListener
{
    final AllMusicVideoActivity activity;

    AllMusicVideoItemClickListener( AllMusicVideoActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // The position indexes the same videos list the row belongs to, so the list view must be
        // bound to activity.videos.
        activity.startActivity( new Intent( activity, VideoPlayActivity.class )
                .putExtra( "list", activity.videos )
                .putExtra( "pos", position ) );
        activity.overridePendingTransition( R.anim.slide_up, R.anim.no_change );
    }
}
