package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.p.a.e_2;

/**
 * When the bitmap loads, a palette built from it tints the background. On failure or placeholder
 * nothing happens, so the background stays as it was.
 */
class  BitmapPaletteTarget implements c.e.a.P {

    final FavStatusUpdater owner;

    BitmapPaletteTarget(FavStatusUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void a(Bitmap bitmap, c.e.a.C.d_2 from) {
        e_2.a(bitmap).a(new PaletteListener(this));
    }

    @Override
    public void a(Drawable errorDrawable) {

    }

    @Override
    public void b(Drawable placeHolderDrawable) {

    }
}
