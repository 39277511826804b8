/*
 * Back arrow on the chart's shadow bar: finishes the chart screen with the same no_change and
 * slide_left exit as the back key.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class ChartBackClickListener implements View.OnClickListener {

    final ChartActivity activity;

    ChartBackClickListener(ChartActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
