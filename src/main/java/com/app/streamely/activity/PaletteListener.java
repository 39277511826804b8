package com.app.streamely.activity;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import androidx.palette.graphics.Palette;

class  PaletteListener implements Palette.PaletteAsyncListener {

    final BitmapPaletteTarget owner;

    PaletteListener(BitmapPaletteTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onGenerated(Palette palette) {
        {
            // The background fades from top to bottom, from the colour palette.getVibrantColor returns for this
            // default down to the fixed dark 0xFF140A12.
            int defaultValue = 0xFF0D236B;
            int bgColor = palette.getVibrantColor(defaultValue);
            Log.e ("coo", bgColor + "" );

            GradientDrawable gdr = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {bgColor, 0xFF140A12});

        gdr.setCornerRadius(0f);

            owner.owner.activity.mainLayout.setBackgroundDrawable(gdr);
        }
    }
}
