/*
 * Closes the now playing screen with a RESULT_OK result and slides it down.
 */
package com.app.streamely.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class NowPlayingCloseClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;

    NowPlayingCloseClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result has to be set before finish so it reaches the activity that started this one.
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("test", "test"));
        this.activity.finish();
        // Follows finish directly so the slide-down replaces the default exit animation.
        this.activity.overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }
}
