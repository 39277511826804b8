/*
 * Main-screen link that opens the full charts list, fading the new screen in while the main screen
 * does not move.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class OpenAllChartsClickListener implements View.OnClickListener {

    final MainActivity activity;

    OpenAllChartsClickListener(MainActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AllChartsActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
