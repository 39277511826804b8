/*
 * Runs chats and the conversation list against the database returned by
 * FirebaseDatabase.getInstance and the StubServer. The long test goes from the listener's chat
 * with the artist to the artist's conversation list and answer, so it depends on each signIn
 * overwriting the profile while earlier screens stay open and keep receiving updates. The other
 * tests write records straight into the database, open a screen and read the stored data back
 * through snapshot.
 */
package com.app.streamely.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ChatMessage;
import app.model.Contact;

import com.app.streamely.R;
import com.app.streamely.TestSupport;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Issues 14 and 19: conversations and chat on the Realtime Database stand-in (J116-J119, J128). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured, so a long message wraps
public class ChatJobsTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** The record sign-up's OTP step writes: users/<id>/<push> = Contact (phone = id, email = avatar). */
    private static void signedUp(String id, String name) {
        // The record stores the user's id in the phone field and the avatar link in the email
        // field, as the sign-up writes it.
        Contact contact = new Contact();
        contact.setPhone(id);
        contact.setName(name);
        contact.setEmail("http://backend.example/musicApp/assets/avatar.png");
        FirebaseDatabase.getInstance().getReference().child("users").child(id).push().setValue(contact);
    }

    private static ChatActivity openChat(String me, String myName, String otherId, String otherName) {
        TestSupport.signIn(me, myName, "User");
        Intent intent = new Intent().putExtra("userId", otherId).putExtra("userName", otherName)
                .putExtra("profilePic", "http://backend.example/musicApp/assets/avatar.png");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Lets the screen's first database reads run before the caller sends or checks anything.
        TestSupport.idle(100);
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        chat.findViewById(R.id.buttonMessage).performClick();
    }

    /** The bubble around a message row's text lies within the screen, beside the avatar. */
    private static void assertBubbleOnScreen(ChatActivity chat, int position) {
        View row = chat.messageList.findViewHolderForAdapterPosition(position).itemView;
        // The bubble is taken to be the direct parent of the message text.
        View bubble = (View) row.findViewById(R.id.txtMessage).getParent();
        int[] at = new int[2];
        bubble.getLocationOnScreen(at);
        // The bubble's left edge must be on screen and its right edge within the window's width.
        assertTrue(at[0] >= 0 && at[0] + bubble.getWidth() <= chat.getWindow().getDecorView().getWidth());
        assertTrue(bubble.getHeight() > 0);
    }

    @Test
    public void listenerChatsWithTheArtistFromHerProfileAndTheArtistAnswersFromCommunity() {
        // J128 + J118 + J119: the seed listener opens Aria Vale's profile and chats with her
        ProfileActivity profile = ProfileJobsTest.openProfile("1", "Lena Hart", "2");
        TestSupport.click(profile, R.id.imgChat);
        ChatActivity chat = TestSupport.next(profile, ChatActivity.class);
        TestSupport.idle(100);
        assertFalse(chat.isFinishing());
        assertEquals("Aria Vale", TestSupport.text(chat, R.id.tvUserName));
        String question = "Hey Aria, are you coming to the gig on Friday? I would love to hear the new songs live.";
        send(chat, "Hi Aria");
        send(chat, question);
        RecyclerView.Adapter<?> messages = chat.messageList.getAdapter();
        // Both sent messages must arrive back through the database before the rows are checked.
        TestSupport.await("the sent messages", () -> messages.getItemCount() == 2);
        TestSupport.idle(100);
        // View type 0 is a message from the signed-in user; the receiving side's screen below
        // shows the same message as type 1.
        assertEquals(0, messages.getItemViewType(1));
        assertEquals("", ((EditText) chat.findViewById(R.id.editTextMessage)).getText().toString());
        TextView shown = chat.messageList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtMessage);
        assertEquals(question, shown.getText().toString());
        // More than one line proves the long message wraps, which needs the native graphics mode
        // set on the class.
        assertTrue(shown.getLineCount() > 1);
        assertBubbleOnScreen(chat, 1);

        // J116: the artist, logged in after, sees the conversation with the listener's last message
        TestSupport.signIn("2", "Aria Vale", "Artist");
        ConversationActivity list = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        // The wait also requires the loading dialog to be closed, so the list is complete before
        // its row is read.
        TestSupport.await("the conversation", () -> list.conversations.size() == 1 && !list.loadingDialog.isShowing());
        ListView rows = list.findViewById(R.id.listConversation);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Lena Hart", TestSupport.text(row, R.id.textName));
        assertEquals(question, TestSupport.text(row, R.id.textMessage));

        // J117: the row opens that chat, where the listener's messages are on the left; she answers
        rows.performItemClick(row, 0, 0);
        ChatActivity reply = TestSupport.next(list, ChatActivity.class);
        TestSupport.idle(100);
        assertEquals("1", reply.getIntent().getStringExtra("userId"));
        RecyclerView.Adapter<?> replyMessages = reply.messageList.getAdapter();
        TestSupport.await("the received messages", () -> replyMessages.getItemCount() == 2);
        TestSupport.idle(100);
        assertEquals(1, replyMessages.getItemViewType(1));
        assertBubbleOnScreen(reply, 1);
        send(reply, "Yes, see you there");
        // The answer must reach both open screens: three messages in each.
        TestSupport.await("the answer on both sides", () -> replyMessages.getItemCount() == 3 && messages.getItemCount() == 3);
        assertEquals(0, replyMessages.getItemViewType(2));
        assertEquals(1, messages.getItemViewType(2));
    }

    @Test
    public void chatKeyIsTheSameFromBothSidesOrderedByNumber() {
        signedUp("7", "Seven");
        signedUp("12", "Twelve");
        // The chat is written from both sides: first as user 12 towards 7, then as 7 towards 12.
        send(openChat("12", "Twelve", "7", "Seven"), "from twelve");
        send(openChat("7", "Seven", "12", "Twelve"), "from seven");
        TestSupport.idle(100);

        Map<String, Object> chats = (Map<String, Object>) snapshot("chats");
        // The key orders the ids by number, 7 before 12, giving "7_12"; ordering as text would
        // have put "12" first, because "1" sorts before "7".
        assertTrue(chats.containsKey("7_12"));
        assertFalse(chats.containsKey("12_7"));
        // Both messages landed under the one key.
        assertEquals(2, ((Map<?, ?>) chats.get("7_12")).size());
        for (Object stored : ((Map<?, ?>) chats.get("7_12")).values()) {
            Map<?, ?> message = (Map<?, ?>) stored;
            assertTrue(message.get("message").equals("from twelve") || message.get("message").equals("from seven"));
        }
    }

    @Test
    public void userWithNoRecordIsNotConfiguredForChat() {
        // User 99 has no record under users, so the screen shows the toast and finishes.
        ChatActivity chat = openChat("31", "Lone", "99", "Nobody");
        assertEquals("Not Configured For Chat", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void conversationsHoldingNoneOfMyChatsCloseTheWaitAndShowTheEmptyText() {
        // The only chat stored is between 42 and 43, so user 41 has none of their own.
        ChatMessage elsewhere = new ChatMessage(new Contact(), new Contact(), "not for 41", "1");
        FirebaseDatabase.getInstance().getReference().child("chats").child("42_43").push().setValue(elsewhere);
        TestSupport.signIn("41", "Quiet", "User");
        ConversationActivity list = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        TestSupport.await("the wait to close", () -> !list.loadingDialog.isShowing());
        assertEquals(0, list.conversations.size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtEmpty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.listConversation).getVisibility());
    }

    /**
     * Reads a path once through a single-value listener and waits for the result; a path with no
     * data keeps the value null, so await fails after 20 seconds.
     */
    private static Object snapshot(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(
                new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        value[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                    }
                });
        // The listener's answer is delivered on the main looper, so await has to run it.
        TestSupport.await("the database", () -> value[0] != null);
        return value[0];
    }
}
