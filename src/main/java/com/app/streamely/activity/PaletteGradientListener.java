/*
 * Builds a top-to-bottom gradient from the generated palette's vibrant colour and sets it as the
 * background of backgroundLayout, which it reaches through the owning PaletteTarget's activity.
 */
package com.app.streamely.activity;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import androidx.palette.graphics.Palette;

class PaletteGradientListener implements Palette.PaletteAsyncListener {
    final PaletteTarget parent;
    PaletteGradientListener(PaletteTarget parent) { this.parent = parent; }
    @Override
    public void onGenerated(Palette palette) {
        // getVibrantColor returns the given fallback when the palette has no vibrant swatch.
        int vibrant = palette.getVibrantColor(0xFF0D236B);
        Log.e("coo",vibrant+"");
        // The top colour is whatever palette.getVibrantColor returns when given 0xFF0D236B. The bottom colour is
        // always 0xFF140A12.
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,new int[] {vibrant ,0xFF140A12});
        // A zero radius keeps the corners square.
        gd.setCornerRadius(0f);
        parent.owner.activity.backgroundLayout.setBackgroundDrawable(gd);
    }
}
