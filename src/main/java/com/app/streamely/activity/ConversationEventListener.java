/*
 * Forwards each Firebase snapshot of the watched conversations data to the activity as a raw Map,
 * every time that value changes.
 */
package com.app.streamely.activity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

/**
 * Écouteur d'événements Firebase pour {@link ConversationActivity}.
 *
 * <p>Lorsqu'un instantané est reçu, transmet sa valeur à
 * {@link ConversationActivity#populateConversations(Map)}.</p>
 */
class ConversationEventListener implements ValueEventListener {

    /** Activité hôte. */
    final ConversationActivity activity;

    /** Construit le listener pour l'activité spécifiée. */
    ConversationEventListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // getValue returns null when nothing is stored at the location, so populateConversations
        // can receive a null map.
        activity.populateConversations((Map) dataSnapshot.getValue());
    }

    /**
     * Cancellation is ignored, so the list simply stops updating.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
