/*
 * Main-screen link that opens the latest-release songs screen, fading it in over an unchanged main
 * screen; no extras are passed.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class OpenLatestReleaseClickListener implements View.OnClickListener {

    final MainActivity activity;

    OpenLatestReleaseClickListener(MainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LatestReleaseSongActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
