/*
 * Opens a chat for the clicked conversation by starting ChatActivity with userId, userName and
 * profilePic extras.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener de clic pour un élément de la liste des conversations récentes.
 *
 * <p>Démarre une {@link ChatActivity} pour la conversation sélectionnée,
 * en passant l'identifiant de l'autre utilisateur, son nom et son image de profil.</p>
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {

    /** Activité hôte. */
    final ConversationActivity activity;

    /** Construit le listener pour l'activité spécifiée. */
    ConversationItemClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All three extras are read from the entry at the clicked position, so the conversations
        // list must stay in the same order as the adapter showing it.
        String recipientId   = activity.conversations.get(position).getType();
        String recipientName = activity.conversations.get(position).getPath();

        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userId",     recipientId);
        intent.putExtra("userName",   recipientName);
        intent.putExtra("profilePic", activity.conversations.get(position).getName());
        activity.startActivity(intent);
    }
}
