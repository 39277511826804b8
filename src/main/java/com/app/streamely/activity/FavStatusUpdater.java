/*
 * Runs with the JSON reply from AlbumFavListener and switches the album screen's heart icon
 * between pink and white.
 */
package com.app.streamely.activity;

import com.app.streamely.R;

import org.json.JSONException;
import org.json.JSONObject;

/** Updates the like icon from a favourite-status response. */
class FavStatusUpdater implements Runnable {

  FavStatusUpdater(AlbumFavListener listener, String response) {
    this.listener = listener;
    this.response = response;
  }

  @Override
  public void run() {
    try {
      JSONObject object = new JSONObject(response);
      // A missing or false status leaves the icon unchanged. A missing isFav counts as false and
      // shows the white heart; a reply that isn't JSON is only printed.
      if (object.optBoolean("status", false)) {
        if (object.optBoolean("isFav", false)) {
          listener.activity.heartImage.setImageResource(R.drawable.ic_for_you_heart_pink_24);
        } else {
          listener.activity.heartImage.setImageResource(R.drawable.ic_heart_fill_white_24);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  final AlbumFavListener listener;
  final String response;
}
