/*
 * Opens MostPlayedActivity from MainActivity. The transition override must follow startActivity so
 * the new screen fades in over an unchanged current screen.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class MostPlayedClickListener implements View.OnClickListener{
    final MainActivity activity;

    MostPlayedClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, MostPlayedActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
