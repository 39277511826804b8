/*
 * Closes PopularAlbumsActivity when its back image is tapped, with the same no_change and
 * slide_left animations that its onBackPressed uses.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class PopularAlbumsBackClickListener implements View.OnClickListener {
    final PopularAlbumsActivity activity;

    PopularAlbumsBackClickListener(PopularAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
