/*
 * Back control of the search screen: closes it with the no_change enter and slide_left exit
 * animations.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class SearchBackClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchBackClickListener(SearchActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
