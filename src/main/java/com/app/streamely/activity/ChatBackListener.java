/*
 * Click handler that closes the chat screen by finishing its ChatActivity.
 */
package com.app.streamely.activity;

import android.view.View;

class ChatBackListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatBackListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
