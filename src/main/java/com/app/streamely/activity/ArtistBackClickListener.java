/*
 * Closes ArtistActivity on click. The transition override runs right after finish(), so the screen
 * leaves with slide_left instead of the default animation.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class ArtistBackClickListener implements View.OnClickListener{
    final ArtistActivity activity;

    ArtistBackClickListener(ArtistActivity artistactivity)
    {
        activity = artistactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
