/*
 * Picasso target that hands a loaded artwork bitmap to NowPlayingActivity.setBlurredArtwork.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class NowPlayingBitmapCallback implements com.squareup.picasso.Target {
    final NowPlayingActivity activity;

    NowPlayingBitmapCallback(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        activity.setBlurredArtwork(bitmap);
    }

    /**
     * On failure nothing changes, so the screen keeps whatever artwork it already shows.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    /**
     * No placeholder is shown while loading.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
