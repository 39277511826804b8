package com.app.streamely.activity;

import c.d.c.a.b_2;
import c.d.c.a.c_2;
import c.d.c.a.n;

import java.util.Map;

/**
 * Écouteur d'événements Firebase pour {@link ConversationActivity}.
 *
 * <p>Lorsqu'un instantané est reçu, transmet sa valeur à
 * {@link ConversationActivity#populateConversations(Map)}.</p>
 */
class ConversationEventListener implements n {

    /** Activité hôte. */
    final ConversationActivity activity;

    /** Construit le listener pour l'activité spécifiée. */
    ConversationEventListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 dataSnapshot) {
        activity.populateConversations((Map<String, Map<String, String>>) dataSnapshot.d());
    }

    @Override
    public void a(c_2 error) {
    }
}
