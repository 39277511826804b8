/*
 * Holds the text and styling of one tag as public fields; the single constructor fills them with
 * AppConstants defaults through init, leaving background unset.
 */
package com.app.streamely.helper;

import android.graphics.drawable.Drawable;

import com.app.streamely.application.AppConstants;

public class Tag {

    public int id;

    public String text;

    public int layoutColor;

    public int textColor;

    public float textSize;

    public int layoutBorderColor;

    public float layoutBorderSize;

    public float layoutRadius;

    public Drawable background;

    public boolean isDeletable;

    public String deleteIconText;

    public int deleteIconColor;

    public float deleteIconSize;

    public int deleteIconMargin;

    public Tag(String text)
    {
        // init's parameter order differs from the field order, so match by position: whiteColor
        // goes to layoutColor, 14 to textSize, primaryColor to textColor, overlayColor to
        // layoutBorderColor, false to isDeletable, lightTextColor to deleteIconColor, 14 to
        // layoutBorderSize, 100 to layoutRadius and 0 to deleteIconSize.
        init(0, text, AppConstants.whiteColor, 14, AppConstants.primaryColor, AppConstants.overlayColor, false,
                AppConstants.lightTextColor, 14, 100, "\u00d7", 0, AppConstants.lightIconColor);
    }

    private void init(int id, String text, int layoutColor, float textSize, int textColor, int layoutBorderColor,
                      boolean isDeletable, int deleteIconColor, float layoutBorderSize, float layoutRadius,
                      String deleteIconText, float deleteIconSize, int deleteIconMargin)
    {
        this.id = id;
        this.text = text;
        this.layoutColor = layoutColor;
        this.textSize = textSize;
        this.textColor = textColor;
        this.layoutBorderColor = layoutBorderColor;
        this.isDeletable = isDeletable;
        this.deleteIconColor = deleteIconColor;
        this.layoutBorderSize = layoutBorderSize;
        this.layoutRadius = layoutRadius;
        this.deleteIconText = deleteIconText;
        this.deleteIconSize = deleteIconSize;
        this.deleteIconMargin = deleteIconMargin;
    }
}
