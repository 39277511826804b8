/*
 * Picasso target for the news detail screen. The loaded image fills the news image view, and a
 * blurred copy becomes the background of the layout view.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.app.streamely.R;
import com.app.streamely.helper.StackBlur;

class NewsDetailArtCallback implements com.squareup.picasso.Target {
    final NewsDetailActivity activity;


    NewsDetailArtCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        Bitmap blurredBitmap = StackBlur.blur(bitmap, 1f, 90);
        // The layout view is looked up on every load rather than kept in a field.
        RelativeLayout layout = activity.findViewById(R.id.layout);
        layout.setBackground(new BitmapDrawable(activity.getResources(), blurredBitmap));
        activity.newsImage.setImageBitmap(bitmap);
    }

    /**
     * A failed load leaves both the background and the image view as they were.
     */
    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
