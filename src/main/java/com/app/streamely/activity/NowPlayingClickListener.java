/*
 * Starts playing a list at a stored position in MainActivity and opens NowPlayingActivity for it.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

import java.util.ArrayList;

class NowPlayingClickListener implements View.OnClickListener{
    final MainActivity activity;
    final ArrayList list;
    final int position;

    NowPlayingClickListener(MainActivity mainactivity, ArrayList arraylist, int i)
    {
        activity = mainactivity;
        list = arraylist;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        // Playback starts before the screen opens. The same list and position go along as "list"
        // and "pos", and the result returns to MainActivity under its shared requestCode.
        activity.playSongs(list, position);
        Intent intent = new Intent(activity, NowPlayingActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("pos", position);
        activity.startActivityForResult(intent, MainActivity.requestCode);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
