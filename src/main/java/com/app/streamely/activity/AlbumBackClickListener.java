/*
 * Closes the album screen when its back button is clicked.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

/**
 * Listener de clic pour le bouton de retour dans {@link AlbumActivity}.
 * Ferme l'activité avec une animation de glissement vers la gauche.
 */
class AlbumBackClickListener implements View.OnClickListener {

    /** Activité hôte. */
    final AlbumActivity activity;

    /** Construit le listener pour l'activité spécifiée. */
    AlbumBackClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish so the closing screen leaves with slide_left while the one
        // below stays still with no_change.
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
