/*
 * Opens UpNextActivity from the now playing screen, sliding it up over it.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class NowPlayingUpNextClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    NowPlayingUpNextClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, UpNextActivity.class));
        // Called right after startActivity so the slide-up replaces the default enter animation.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
