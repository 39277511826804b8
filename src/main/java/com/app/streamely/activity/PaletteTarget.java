/*
 * Receives the bitmap Picasso loads for a selected video page and starts asynchronous Palette
 * generation on it. The result goes to PaletteGradientListener. Failed loads and the prepare stage
 * are ignored.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class PaletteTarget implements Target{
    final VideoPageChangeListener owner;

    PaletteTarget(VideoPageChangeListener videopagechangelistener)
    {
        owner = videopagechangelistener;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
    {
        Palette.from(bitmap).generate(new PaletteGradientListener(this));
    }

    @Override
    public void onBitmapFailed(Drawable drawable)
    {
    }

    @Override
    public void onPrepareLoad(Drawable drawable)
    {
    }

}
