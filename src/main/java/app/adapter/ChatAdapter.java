/*
 * Shows chat messages from a Firebase database reference in a RecyclerView. The current user's
 * messages get the right-hand layout and everyone else's get the left. getItemViewType picks the
 * type by matching the sender's phone against the stored user id, and onCreateViewHolder inflates
 * the layout for that type. bindItem then fills the holder through setters that skip any view the
 * layout lacks.
 */
package app.adapter;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ChatMessage;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.app.streamely.R;
import com.app.streamely.helper.Marker;
import com.app.streamely.helper.PreferenceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatAdapter extends app.ui.list.ObservableListAdapter<ChatMessage, ChatAdapter.MessageViewHolder> {

    /**
     * Current user's id, read once in the constructor and compared with each sender's phone to
     * choose the view type.
     */
    private String userId;
    private Marker chatScreen;
    private Activity activity;

    public ChatAdapter(com.google.firebase.database.DatabaseReference reference, Marker chatScreen, Activity activity) {
        super(ChatMessage.class, R.layout.item_message_left, MessageViewHolder.class, reference);
        this.chatScreen = chatScreen;
        this.activity = activity;

        PreferenceHelper helper = PreferenceHelper.getInstance();
        // When no user id is stored this falls back to "1", so only senders whose phone is "1"
        // would then count as the user.
        userId = helper.getOrDefault("userId", "1");
    }



    private CharSequence formatRelativeTime(String ts) {
        // The string must hold epoch milliseconds as digits; any other text makes parseLong throw
        // NumberFormatException during binding.
        long parsedTimestamp = Long.parseLong(ts);
        long now = System.currentTimeMillis();
        // Seconds are the finest unit, so a message sent 90 seconds ago reads as "1 minute ago"
        // rather than as a clock time.
        return DateUtils.getRelativeTimeSpanString(parsedTimestamp, now, DateUtils.SECOND_IN_MILLIS);
    }

    @Override
    protected void bindItem(MessageViewHolder messageViewHolder, ChatMessage chatMessage, int i) {

        messageViewHolder.setMessage(chatMessage.getMessage());
        messageViewHolder.setTimestamp(chatMessage.getTimeStamp());
        messageViewHolder.setAvatar(chatMessage.getSender().getEmail());

    }


    // 0 for messages sent by the current user, 1 for all others
    @Override
    public int getItemViewType(int position) {

        int ItemType = 0;

        ChatMessage chatMessage = getItem(position);

        // Type 0 selects item_message_right and type 1 selects item_message_left. A sender with a
        // null phone makes equals throw here.
        if (chatMessage.getSender().getPhone().equals(userId))
            ItemType = 0;
        else
            ItemType = 1;

        return ItemType;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_right, parent, false);
            return new MessageViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_left, parent, false);
            return new MessageViewHolder(view);
        }

    }

    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView messageView;
        TextView timestampView;
        CircleImageView avatarView;


        /**
         * A layout without one of these ids leaves that field null, and each setter below checks
         * for that before use.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            timestampView = itemView.findViewById(R.id.timestamp);
            messageView = itemView.findViewById(R.id.txtMessage);
            avatarView = itemView.findViewById(R.id.ivUserChat);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            ChatMessage selectedChatMessage = ChatAdapter.this.getItem(position);


        }


        public void setAvatar(String url) {
            if (avatarView == null) {
                return;
            }

            // The given string is loaded as the image location into the circle view, with music1
            // shown while it loads.
            RequestCreator builder = Picasso.with(activity).load(url);
            builder.placeholder(R.drawable.music1);
            builder.into(avatarView);

        }

        public void setTimestamp(String timestamp) {
            if (timestampView == null) {
                return;
            }

            timestampView.setText(formatRelativeTime(timestamp));
        }

        public void setMessage(String message) {
            if (messageView == null) {
                return;
            }

            messageView.setText(message);
        }


    }



}
