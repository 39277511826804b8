package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Only a loaded bitmap changes the screen, becoming the blurred background; the two Drawable
 * callbacks leave it untouched.
 */
class NowPlayingBitmapCallback implements c.e.a.P {
    final NowPlayingActivity activity;

    NowPlayingBitmapCallback(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, c.e.a.C.d_2 from) {
        activity.applyBlurredBackground(bitmap);
    }

    @Override
    public void a(Drawable errorDrawable) {
    }

    @Override
    public void b(Drawable placeHolderDrawable) {
    }
}
