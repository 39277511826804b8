/*
 * Closes SongDetailActivity when its back control is tapped, with the no_change and slide_down
 * animations replacing the default exit transition.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class SongDetailBackClickListener implements View.OnClickListener {
    final SongDetailActivity activity;

    SongDetailBackClickListener(SongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }
}
