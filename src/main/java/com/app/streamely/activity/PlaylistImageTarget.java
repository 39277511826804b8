/*
 * Picasso target that hands the loaded playlist banner bitmap to applyBlurredBackground. Loading
 * and failure do nothing, so the background stays unchanged when the image cannot load.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Callback de chargement d'image pour la bannière de la playlist dans
 * {@link PlaylistActivity}.
 *
 * <p>Lorsque le bitmap est prêt, le transmet à
 * {@link PlaylistActivity#applyBlurredBackground(Bitmap)}.</p>
 */
class PlaylistImageTarget implements com.squareup.picasso.Target {

    /** Activité hôte. */
    final PlaylistActivity activity;

    /** Construit le callback pour l'activité spécifiée. */
    PlaylistImageTarget(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        activity.applyBlurredBackground(bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }
}
