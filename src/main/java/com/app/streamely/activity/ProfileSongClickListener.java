/*
 * Item click listener over a list fixed at construction: it starts playback from the tapped index,
 * then opens NowPlayingActivity with the same list and index so both show the same song.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

import java.util.ArrayList;

/**
 * A recently played row: plays the list from that song and opens Now Playing on it.
 */
class ProfileSongClickListener implements AdapterView.OnItemClickListener
{
    final ProfileActivity activity;
    final ArrayList list;

    ProfileSongClickListener( ProfileActivity activity, ArrayList list )
    {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        activity.playSongs( list, position );
        Intent intent = new Intent( activity, NowPlayingActivity.class );
        // The list goes as a Serializable extra, so every element must be serializable.
        intent.putExtra( "list", list );
        intent.putExtra( "pos", position );
        activity.startActivity( intent );
        activity.overridePendingTransition( R.anim.slide_up, R.anim.no_change );
    }
}
