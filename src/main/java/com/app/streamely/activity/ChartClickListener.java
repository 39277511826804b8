/*
 * Closes the chart screen on click with a slide_left exit animation.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class ChartClickListener implements View.OnClickListener {
    final ChartActivity activity;

    ChartClickListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        // Called right after finish so it applies to that closing transition.
        this.activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
