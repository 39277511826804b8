/*
 * A click listener bound to one row. A click forwards the position fixed at construction to
 * NewsFeedAdapter.toggleLike.
 */
package app.adapter;

import android.view.View;

 class PositionClickListener implements View.OnClickListener {
    final NewsFeedAdapter owner;
    final int position;

    PositionClickListener(NewsFeedAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner.toggleLike(this.position);
    }
}
