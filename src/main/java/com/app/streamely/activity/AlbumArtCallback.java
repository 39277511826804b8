/*
 * Picasso target for the album screen. A loaded cover, or the bundled music drawable when loading
 * fails, goes into the song image and its shadow circle, and a blurred copy of it becomes the
 * screen background.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.app.streamely.R;
import com.app.streamely.helper.StackBlur;

class AlbumArtCallback implements com.squareup.picasso.Target {
    /**
     * Held so the callbacks can reach the activity's views directly.
     */
    final AlbumActivity activity;

    AlbumArtCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        // The blurred copy is made before any view changes; the sharp original goes to both image
        // views.
        Bitmap blurredBitmap = StackBlur.blur(bitmap, 1f, 90);
        activity.songImage.setImageBitmap(bitmap);
        activity.shadowCircleImage.setImageBitmap(bitmap);
        activity.backgroundLayout.setBackground(new BitmapDrawable(activity.getResources(), blurredBitmap));
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        // On failure, the same three views are filled from the bundled drawable, so the screen
        // still gets artwork.
        Bitmap bitmap = BitmapFactory.decodeResource(
                activity.getResources(), R.drawable.music
        );

        Bitmap blurredBitmap = StackBlur.blur(bitmap, 1f, 90);
        activity.songImage.setImageBitmap(bitmap);
        activity.shadowCircleImage.setImageBitmap(bitmap);
        activity.backgroundLayout.setBackground(new BitmapDrawable(activity.getResources(), blurredBitmap));
    }

    /**
     * Nothing is shown while the load is pending.
     */
    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
