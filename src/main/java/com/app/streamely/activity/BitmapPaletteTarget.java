/*
 * Picasso target that feeds a loaded bitmap to Palette so its colours can tint the activity
 * background. Failed loads and the placeholder stage do nothing.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class  BitmapPaletteTarget implements Target {

    final MainPageChangeListener owner;

    BitmapPaletteTarget(MainPageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // generate works asynchronously and calls PaletteListener, which reaches the activity back
        // through this target's owner.
        Palette.from(bitmap).generate(new PaletteListener(this));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
