package com.app.streamely.activity;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import b.p.a.e_2;

class  PaletteListener implements e_2.c_2 {

    final BitmapPaletteTarget owner;

    PaletteListener(BitmapPaletteTarget owner) {
        this.owner = owner;
    }

    @Override
    public void a(e_2 palette) {
        {
            // The background fades from top to bottom, from the colour palette.a returns for this
            // default down to the fixed dark 0xFF140A12.
            int defaultValue = 0xFF0D236B;
            int bgColor = palette.a(defaultValue);
            Log.e ("coo", bgColor + "" );

            GradientDrawable gdr = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {bgColor, 0xFF140A12});

        gdr.setCornerRadius(0f);

            owner.owner.activity.backgroundView.setBackgroundDrawable(gdr);
        }
    }
}
