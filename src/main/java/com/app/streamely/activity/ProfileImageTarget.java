/*
 * Receives the profile picture from Picasso and shows it in both the header circle image and the
 * shadow-bar circle image, then sets a blurred copy as the background of the layout view. On
 * failure it shows the app icon in both and blurs the bundled user drawable instead.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.app.streamely.R;
import com.app.streamely.helper.StackBlur;

/**
 * Picasso keeps only a weak reference to a Target, so whoever starts the load must hold this
 * object until a callback arrives.
 */
class ProfileImageTarget implements com.squareup.picasso.Target
{
    final ProfileActivity activity;

    ProfileImageTarget( ProfileActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded( Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom )
    {
        // Both images get the same bitmap so the shadow bar that ProfileScrollListener reveals
        // matches the header.
        activity.shadowCircleImage.setImageBitmap( bitmap );
        activity.circleImage.setImageBitmap( bitmap );

        Bitmap bb = StackBlur.blur( bitmap, 1.0f, 90 );

        RelativeLayout rlBlurOverlay = activity.findViewById( R.id.layout );
        rlBlurOverlay.setBackground( new BitmapDrawable( activity.getResources(), bb ) );
    }

    @Override
    public void onBitmapFailed( Drawable errorDrawable )
    {
        activity.shadowCircleImage.setImageResource( R.drawable.app_icon );
        activity.circleImage.setImageResource( R.drawable.app_icon );

        Bitmap blurredBitmap = BitmapFactory.decodeResource( activity.getResources(), R.drawable.user );
        blurredBitmap = StackBlur.blur( blurredBitmap, 1.0f, 90 );

        RelativeLayout rlBlurOverlay = activity.findViewById( R.id.layout );
        rlBlurOverlay.setBackground( new BitmapDrawable( activity.getResources(), blurredBitmap ) );
    }

    @Override
    public void onPrepareLoad( Drawable placeHolderDrawable )
    {

    }
}
