/*
 * Closes RecentPlayActivity. The transition override follows finish() so the screen slides out
 * left while the one beneath stays still.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class RecentPlayCloseClickListener implements View.OnClickListener{
    final RecentPlayActivity activity;

    RecentPlayCloseClickListener(RecentPlayActivity recentplayactivity)
    {
        activity = recentplayactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
