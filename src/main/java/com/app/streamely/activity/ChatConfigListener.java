package com.app.streamely.activity;

import android.widget.Toast;

import app.model.Contact;
import c.d.c.a.b_2;
import c.d.c.a.c_2;
import c.d.c.a.n;

import java.util.NoSuchElementException;

class ChatConfigListener implements n {

    final ChatActivity activity;

    ChatConfigListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 dataSnapshot) {
        // Only the first child is used. An empty snapshot shows a toast and closes the chat
        // screen.
        try {
            activity.senderInfo = dataSnapshot.a().iterator().next().a(Contact.class);
        } catch (NoSuchElementException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Not Configured For Chat", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    /**
     * A database error is ignored, and the screen stays open.
     */
    @Override
    public void a(c_2 databaseError) {

    }
}
