/*
 * Starts playback of the tapped song, then opens NowPlayingActivity with the same list and
 * position as "list" and "pos".
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.streamely.R;

import java.util.ArrayList;

class MainSongClickListener implements AdapterView.OnItemClickListener
{
    final MainActivity activity;
    final ArrayList list;

    MainSongClickListener( MainActivity activity, ArrayList list )
    {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // Playback starts first, with the same list and position the player receives.
        activity.playSongs( list, position );
        Intent intent = new Intent( activity, NowPlayingActivity.class );
        intent.putExtra( "list", list );
        intent.putExtra( "pos", position );
        // Started for a result under MainActivity.requestCode, so MainActivity is called back when
        // the screen closes.
        activity.startActivityForResult( intent, MainActivity.requestCode );
        activity.overridePendingTransition( R.anim.slide_up, R.anim.no_change );
    }
}
