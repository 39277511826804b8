/*
 * Closes WriteReviewActivity without setting a result. It then overrides the exit transition so
 * the screen slides down while the one beneath stays put.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class WriteReviewCloseClickListener implements View.OnClickListener{
    final WriteReviewActivity activity;

    WriteReviewCloseClickListener(WriteReviewActivity writereviewactivity)
    {
        activity = writereviewactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }
}
