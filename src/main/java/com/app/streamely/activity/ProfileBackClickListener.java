/*
 * Closes the profile screen on click, using the slide_left exit and no_change enter animations in
 * place of the default transition.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class ProfileBackClickListener implements View.OnClickListener
{
    final ProfileActivity activity;

    ProfileBackClickListener( ProfileActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        activity.finish();
        activity.overridePendingTransition( R.anim.no_change, R.anim.slide_left );
    }
}
