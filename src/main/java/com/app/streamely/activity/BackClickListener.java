/*
 * Closes the favourite-artists screen on a click and replaces the default close animation with the
 * no_change/slide_left pair.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

class BackClickListener implements View.OnClickListener {

  BackClickListener(FavArtistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
    activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
  }

  final FavArtistActivity activity;
}
