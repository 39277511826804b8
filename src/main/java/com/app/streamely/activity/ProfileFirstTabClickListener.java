/*
 * Switches the profile screen to its songs tab: the songs label turns white and the albums label
 * grey, the albums list is hidden, and the songs list is shown with a slide_right_to_left_visible
 * animation.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.streamely.R;

class ProfileFirstTabClickListener implements View.OnClickListener
{
    final ProfileActivity activity;

    ProfileFirstTabClickListener( ProfileActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        // ProfileSecondTabClickListener changes these same views the other way, so the two must be
        // kept in step.
        activity.songsText.setTextColor( activity.getResources().getColor( R.color.white ) );
        activity.albumsText.setTextColor( activity.getResources().getColor( R.color.grey_text_home ) );
        activity.favAlbumsRecycler.setVisibility( View.GONE );
        activity.favSongsRecycler.setVisibility( View.VISIBLE );
        Animation animation = AnimationUtils.loadAnimation( activity, R.anim.slide_right_to_left_visible );
        activity.favSongsRecycler.startAnimation( animation );
    }
}
