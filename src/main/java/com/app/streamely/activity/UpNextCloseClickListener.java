/*
 * Closes the up-next screen when its arrow is tapped, sliding it down while the screen below stays
 * still, the same exit used on back press.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class UpNextCloseClickListener implements View.OnClickListener {
    final UpNextActivity activity;

    UpNextCloseClickListener(UpNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Set right after finish so that this exit uses the given animation pair.
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }
}
