/*
 * Opens WriteReviewActivity for a result with request code 1001, passing the song at the
 * activity's current position as the "song" extra and the average rating text shown on screen as
 * "rating".
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;

import java.io.Serializable;

class NowPlayingReviewClickListener implements View.OnClickListener {
    final NowPlayingActivity activity;
    NowPlayingReviewClickListener(NowPlayingActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        // The cast means the song object must implement Serializable, or a ClassCastException is
        // thrown here.
        activity.startActivityForResult(new Intent(activity, WriteReviewActivity.class)
                .putExtra("song", (Serializable) activity.songList.get(activity. position))
                .putExtra("rating", activity.averageRatingText.getText().toString()), 1001);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
