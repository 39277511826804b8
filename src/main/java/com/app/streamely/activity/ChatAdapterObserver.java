package com.app.streamely.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatAdapter;

/**
 * Scrolls the chat to newly inserted messages when the user is already at the bottom.
 */
class ChatAdapterObserver extends RecyclerView.AdapterDataObserver {

    final ChatActivity activity;
    final ChatAdapter adapter;

    ChatAdapterObserver(ChatActivity activity, ChatAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);

        // Example: friendlyMessageCount 10, positionStart 9 and lastVisiblePosition 8 scrolls to
        // 9. If lastVisiblePosition is 5, the list stays where it is.
        int friendlyMessageCount = adapter.getItemCount();
        int lastVisiblePosition = activity.layoutManager.findLastCompletelyVisibleItemPosition();
        // If the recycler view is initially being loaded or the
        // user is at the bottom of the list, scroll to the bottom
        // of the list to show the newly added message.
        if (lastVisiblePosition == RecyclerView.NO_POSITION ||
                (positionStart >= (friendlyMessageCount - 1) &&
                        lastVisiblePosition == (positionStart - 1))) {
            activity.messageList.scrollToPosition(positionStart);
        }
    }
}
