/*
 * Adds nothing to AppCompatRatingBar; only the two-argument constructor exists, so the bar can be
 * inflated from XML but not built from a Context alone.
 */
package com.app.streamely.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The star rating of reviews; the user sets it on the write-review screen.
 */
public class CustomRatingBar extends AppCompatRatingBar {

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
