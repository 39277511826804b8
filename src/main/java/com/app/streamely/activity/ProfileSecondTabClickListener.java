/*
 * Switches the profile screen to its albums tab: the albums label turns white and the songs label
 * grey, the songs list is hidden, and the albums list is shown with a slide_left_to_right_visible
 * animation.
 */
package com.app.streamely.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.streamely.R;

class ProfileSecondTabClickListener implements View.OnClickListener
{
    final ProfileActivity activity;

    ProfileSecondTabClickListener( ProfileActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        // Mirrors ProfileFirstTabClickListener on the same views, so a change to one tab's styling
        // needs the same change here.
        activity.albumsText.setTextColor( activity.getResources().getColor( R.color.white ) );
        activity.songsText.setTextColor( activity.getResources().getColor( R.color.grey_text_home ) );
        activity.favSongsRecycler.setVisibility( View.GONE );
        activity.favAlbumsRecycler.setVisibility( View.VISIBLE );
        Animation animation = AnimationUtils.loadAnimation( activity, R.anim.slide_left_to_right_visible );
        activity.favAlbumsRecycler.startAnimation( animation );
    }
}
