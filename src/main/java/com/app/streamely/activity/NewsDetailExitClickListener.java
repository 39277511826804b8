/*
 * A second close handler for NewsDetailActivity with the same effect as the back listener: finish,
 * plus the no_change/slide_left transition in place of the default one.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class NewsDetailExitClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NewsDetailExitClickListener(NewsDetailActivity newsDetailActivity){
        activity = newsDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
