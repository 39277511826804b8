package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.p.a.e_2;

/**
 * Only the bitmap callback does work; both drawable callbacks are left empty.
 */
class PaletteTarget implements c.e.a.P{
    final VideoPageChangeListener owner;

    PaletteTarget(VideoPageChangeListener videopagechangelistener)
    {
        owner = videopagechangelistener;
    }

    @Override
    public void a(Bitmap bitmap, c.e.a.C.d_2 from)
    {
        // Each loaded bitmap gets a new PaletteGradientListener bound to this target.
        e_2.a(bitmap).a(new PaletteGradientListener(this));
    }

    @Override
    public void a(Drawable drawable)
    {
    }

    @Override
    public void b(Drawable drawable)
    {
    }

}
