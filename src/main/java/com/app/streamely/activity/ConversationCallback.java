/*
 * Builds one entry of the conversation list from a Firebase snapshot. Each instance carries the
 * chat record to fill in, the current user's id and the full chat map. When the snapshot arrives,
 * the instance fills the chat from the first message and appends it to the activity's list. The
 * loading dialog closes and the adapter refreshes only once the activity's counter matches the map
 * size.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.model.Attachment;
import app.model.ChatMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

class ConversationCallback implements ValueEventListener {
    final ConversationActivity activity;
    final Attachment chat;
    final Map allChats;
    final String userId;

    ConversationCallback(ConversationActivity activity, String userId, Attachment chat, Map allChats) {
        this.activity = activity;
        this.userId = userId;
        this.chat = chat;
        this.allChats = allChats;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled query only closes the dialog, so no entry is added for this chat.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Only the first child is read. An empty snapshot makes next() throw
        // NoSuchElementException.
        DataSnapshot messageSnapshot = dataSnapshot.getChildren().iterator().next();
        ChatMessage message = messageSnapshot.getValue(ChatMessage.class);
        Log.e("Chat", message.getMessage());
        // The other party is picked by comparing phones with userId. If neither the sender nor the
        // receiver matches, the chat keeps its earlier name and path.
        if (message.getSender().getPhone().equals(userId)) {
            chat.setName(message.getReceiver().getEmail());
            chat.setPath(message.getReceiver().getName());
        } else if (message.getReceiver().getPhone().equals(userId)) {
            chat.setName(message.getSender().getEmail());
            chat.setPath(message.getSender().getName());
        }
        chat.setSize(message.getMessage());
        activity.conversations.add(chat);
        Log.e("SIZE", "" + activity.conversations.size());
        // The check uses the activity's conversationCount, which is not changed here, rather than
        // conversations.size(). For example, with three chats in the map, the refresh happens only
        // when conversationCount equals 3.
        if (allChats.size() == activity.conversationCount) {
            activity.loadingDialog.dismiss();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
