/*
 * Closes the share screen when its close button is clicked.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.R;

/**
 * Listener de clic pour le bouton fermer/retour de {@link ShareActivity}.
 * Termine l'activité avec une animation de glissement descendant.
 */
class ShareCloseClickListener implements View.OnClickListener {

    /** Activité hôte. */
    final ShareActivity activity;

    /** Construit le listener pour l'activité spécifiée. */
    ShareCloseClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish so the share screen leaves with slide_down while the one below
        // stays still.
        activity.overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }
}
