/*
 * Picasso target for the artist photo: a loaded bitmap goes into both profileImage and
 * shadowImage, and a blurred copy becomes the background of the view with id layout.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.app.streamely.R;
import com.app.streamely.helper.StackBlur;

class ArtistImageTarget implements com.squareup.picasso.Target {
    final ArtistActivity activity;
    ArtistImageTarget(ArtistActivity activity) { this.activity = activity; }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        activity.profileImage.setImageBitmap(bitmap);
        activity.shadowImage.setImageBitmap(bitmap);
        Bitmap blurImage = StackBlur.blur(bitmap,1, 90);
        RelativeLayout alpha_layout = activity.findViewById(R.id.layout);
        alpha_layout.setBackground(new BitmapDrawable(activity.getResources(), blurImage));
    }
    @Override
    public void onBitmapFailed(Drawable drawable) {
    }
    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
