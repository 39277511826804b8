/*
 * Opens the popular albums screen from the main screen, fading the new screen in.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

class MainPopularAlbumsClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainPopularAlbumsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, PopularAlbumsActivity.class));
        // Called right after startActivity so the fade applies to that launch.
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
