package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Passes a loaded bitmap to the chart screen's blurred background. The other two callbacks do
 * nothing.
 */
class ChartBitmapTarget implements c.e.a.P {

    final ChartActivity activity;

    ChartBitmapTarget(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, c.e.a.C.d_2 from) {
        activity.applyBlurredBackground(bitmap);
    }

    @Override
    public void a(Drawable drawable) {

    }

    @Override
    public void b(Drawable drawable) {

    }
}
