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
class PlaylistImageTarget implements c.e.a.P {

    /** Activité hôte. */
    final PlaylistActivity activity;

    /** Construit le callback pour l'activité spécifiée. */
    PlaylistImageTarget(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, c.e.a.C.d_2 from) {
        activity.applyBlurredBackground(bitmap);
    }

    @Override
    public void b(Drawable drawable) {
    }

    @Override
    public void a(Drawable drawable) {
    }
}
