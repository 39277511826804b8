/*
 * Reads the sender's chat configuration from a Firebase value event. The first child of the
 * snapshot becomes the activity's senderInfo. If there are no children, the user sees a short
 * toast and the chat screen closes.
 */
package com.app.streamely.activity;

import android.widget.Toast;

import app.model.Contact;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.NoSuchElementException;

class ChatConfigListener implements ValueEventListener {

    final ChatActivity activity;

    ChatConfigListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        try {
            // Only the first child is used, even when the snapshot has several. With no children,
            // next() throws NoSuchElementException, which the catch below handles.
            activity.senderInfo = dataSnapshot.getChildren().iterator().next().getValue(Contact.class);
        } catch (NoSuchElementException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Not Configured For Chat", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
