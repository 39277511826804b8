/*
 * Opens the profile for a comment row when its avatar is tapped, by passing the position stored at
 * construction to the adapter's openProfile.
 */
package app.adapter;

import android.view.View;

class CommentImageClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    CommentImageClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
       adapter.openProfile(position);
    }
}
