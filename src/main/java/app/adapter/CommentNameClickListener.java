/*
 * Handles taps on a comment's username view by passing its stored row position to openProfile, the
 * same path the avatar tap takes.
 */
package app.adapter;

import android.view.View;

class CommentNameClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    CommentNameClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openProfile(position);
    }
}
