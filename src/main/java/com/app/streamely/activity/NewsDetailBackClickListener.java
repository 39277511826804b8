/*
 * Finishes NewsDetailActivity on a back click and applies the no_change/slide_left pair, which
 * must be set right after finish to replace the default exit animation.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class NewsDetailBackClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailBackClickListener(NewsDetailActivity newsDetailActivity){
        activity = newsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
