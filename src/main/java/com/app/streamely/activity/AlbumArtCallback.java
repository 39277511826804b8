package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.app.streamely.R;
import com.app.streamely.helper.StackBlur;

/**
 * Shows the loaded bitmap in both album images and a blurred copy as the page background.
 */
class AlbumArtCallback implements c.e.a.P {
    final AlbumActivity activity;

    AlbumArtCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, c.e.a.C.d_2 from) {
        Bitmap blurredBitmap = StackBlur.blur(bitmap, 1f, 90);
        activity.songImage.setImageBitmap(bitmap);
        activity.shadowCircleImage.setImageBitmap(bitmap);
        activity.rootLayout2.setBackground(new BitmapDrawable(activity.getResources(), blurredBitmap));
    }

    /**
     * Ignores the given drawable and renders the bundled music image with the same blur treatment.
     */
    @Override
    public void a(Drawable drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(
                activity.getResources(), R.drawable.music
        );

        Bitmap blurredBitmap = StackBlur.blur(bitmap, 1f, 90);
        activity.songImage.setImageBitmap(bitmap);
        activity.shadowCircleImage.setImageBitmap(bitmap);
        activity.rootLayout2.setBackground(new BitmapDrawable(activity.getResources(), blurredBitmap));
    }

    @Override
    public void b(Drawable drawable) {

    }
}
