/*
 * Closes the extended search screen on click, with no enter animation and a slide-left exit.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class ExtendedSearchBackListener implements View.OnClickListener {

    final ExtendedSearchActivity activity;

    ExtendedSearchBackListener(ExtendedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // This must follow finish() to replace the default closing animation; the arguments are
        // the enter animation then the exit animation.
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
