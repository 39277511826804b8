/*
 * Adds a 20 dp left gap before every item of a ProfileActivity RecyclerView except the first, so
 * items are spaced apart without a leading gap.
 */
package com.app.streamely.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ProfileItemDecoration extends RecyclerView.ItemDecoration {
    final ProfileActivity activity;

    ProfileItemDecoration(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) != 0) {
            // getChildAdapterPosition of 0 marks the first item, which keeps the default zero
            // offset; dpToPx turns the gap into pixels.
            outRect.left = activity.dpToPx(20);
        }
    }
}
