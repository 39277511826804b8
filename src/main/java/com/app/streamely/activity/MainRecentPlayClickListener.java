/*
 * Opens RecentPlayActivity from MainActivity on click, fading the new screen in.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class MainRecentPlayClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRecentPlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, RecentPlayActivity.class));
        // Called right after startActivity so the fade replaces the default enter animation.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
