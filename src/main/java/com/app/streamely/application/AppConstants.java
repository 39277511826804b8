/*
 * Holds app-wide statics that any class can change: the userId header value and colour ints, which
 * are parsed once when the class loads.
 */
package com.app.streamely.application;

import android.graphics.Color;

public class AppConstants {

    /**
     * Sent as the userId header on every request; the dashboard fetch sets it to the stored user id.
     */
    public static String userId = "1";

    public static int whiteColor = Color.WHITE;
    public static int primaryColor = Color.parseColor("#3F51B5");
    /**
     * An ARGB value whose alpha is 0x33 (51 of 255), which is black at about 20% opacity.
     */
    public static int overlayColor = Color.parseColor("#33000000");
    public static int lightTextColor = Color.parseColor("#DDDDDD");
    public static int lightIconColor = Color.parseColor("#EEEEEE");
}
