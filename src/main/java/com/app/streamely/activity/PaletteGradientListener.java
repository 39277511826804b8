package com.app.streamely.activity;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import b.p.a.e_2;

class PaletteGradientListener implements e_2.c_2 {
    final PaletteTarget parent;
    PaletteGradientListener(PaletteTarget $parent) { this.parent = $parent; }
    @Override
    public void a(e_2 palette) {
        int vibrant = palette.a(0xFF0D236B);
        Log.e("coo",vibrant+"");
        // The top colour is whatever palette.a returns when given 0xFF0D236B. The bottom colour is
        // always 0xFF140A12.
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,new int[] {vibrant ,0xFF140A12});
        gd.setCornerRadius(0f);
        parent.owner.activity.backgroundLayout.setBackgroundDrawable(gd);
    }
}
