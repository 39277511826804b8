/*
 * Closes AddToActivity on click, sliding it down off the screen.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class AddToCloseClickListener implements View.OnClickListener {
    final AddToActivity activity;

    AddToCloseClickListener(AddToActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
        // This has to follow finish directly so the slide-down replaces the default exit
        // animation.
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }
}
