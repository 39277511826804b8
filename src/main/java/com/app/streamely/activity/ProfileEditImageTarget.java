/*
 * Picasso target for the edit-profile photo that shows a loaded bitmap sharp in profileImage and
 * blurred in backgroundImage.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.app.streamely.R;
import com.app.streamely.helper.StackBlur;

class ProfileEditImageTarget implements com.squareup.picasso.Target {
    final ProfileEditActivity activity;
    ProfileEditImageTarget(ProfileEditActivity activity) { this.activity = activity; }
    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        // Both views are set from the same bitmap, so they always match a single load.
        activity.profileImage.setImageBitmap(bitmap);
        // This uses the same StackBlur helper as the artist screen, called with 70 where that
        // screen passes 90.
        Bitmap blurImage = StackBlur.blur(bitmap,1, 70);
        activity.backgroundImage.setImageBitmap(blurImage);
    }
    /**
     * Both views fall back to the app icon. onPrepareLoad does nothing, so it leaves whatever is currently
     * shown.
     */
    @Override
    public void onBitmapFailed(Drawable drawable) {
        activity.profileImage.setImageResource(R.drawable.app_icon);
        activity.backgroundImage.setImageResource(R.drawable.app_icon);
    }
    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
