/*
 * Picasso target for the other user's picture. A loaded bitmap goes into the activity's userImage,
 * and a failed load shows the app icon instead.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.app.streamely.R;

/**
 * Callback de chargement d'image pour l'image de l'autre utilisateur
 * dans {@link ConversationActivity}.
 *
 * Applique le bitmap téléchargé à {@link ConversationActivity#userImage} en cas de succès,
 * ou affiche {@link R.drawable#app_icon} en cas d'échec.
 */
class ConversationImageTarget implements com.squareup.picasso.Target {

    /** Activité hôte. */
    final ConversationActivity activity;

    /** Construit le callback pour l'activité spécifiée. */
    ConversationImageTarget(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        activity.userImage.setImageBitmap(bitmap);
    }

    /**
     * Nothing is shown while loading, so userImage keeps whatever it held until the load ends.
     */
    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        activity.userImage.setImageResource(R.drawable.app_icon);
    }
}
