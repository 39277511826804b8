/*
 * Forwards clicks on the attached view to AddNewsActivity.submitNews, which does the actual work.
 */
package com.app.streamely.activity;

import android.view.View;

class AddNewsSubmitClickListener implements View.OnClickListener {
    final AddNewsActivity activity;

    AddNewsSubmitClickListener(AddNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitNews();
    }
}
