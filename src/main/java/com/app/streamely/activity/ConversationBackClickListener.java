/*
 * Closes the conversation screen when its back button is clicked. No transition is overridden, so
 * the default exit animation plays.
 */
package com.app.streamely.activity;

import android.view.View;

/**
 * Listener de clic pour le bouton retour de {@link ConversationActivity}.
 * Appelle {@link android.app.Activity#finish()} sur l'activité hôte.
 */
class ConversationBackClickListener implements View.OnClickListener {

    /** Activité hôte. */
    final ConversationActivity activity;

    /** Construit le listener pour l'activité spécifiée. */
    ConversationBackClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
