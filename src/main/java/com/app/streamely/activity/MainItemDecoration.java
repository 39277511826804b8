/*
 * Adds a 20dp left gap before each RecyclerView item except the one at adapter position 0,
 * converting through MainActivity.dpToPx.
 */
package com.app.streamely.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class MainItemDecoration extends RecyclerView.ItemDecoration {
    final MainActivity activity;
    MainItemDecoration(MainActivity activity) { this.activity = activity; }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call resets outRect to zero first, so the item at position 0 ends up with no
        // offset.
        super.getItemOffsets(outRect, view, parent, state);
        // every item except the first gets a left gap
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = activity.dpToPx(20);
        }
    }
}
