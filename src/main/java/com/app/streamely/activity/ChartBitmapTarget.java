/*
 * Picasso target that passes a successfully loaded bitmap to ChartActivity.applyBlurredBackground.
 * The failure and prepare-load callbacks take no action, so the background is left unchanged in
 * those cases.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class ChartBitmapTarget implements com.squareup.picasso.Target {

    final ChartActivity activity;

    ChartBitmapTarget(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        activity.applyBlurredBackground(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
