package com.app.streamely.helper;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap for the headers behind covers: repeated box blurs, which approach a Gaussian.
 */
public class StackBlur {

    /**
     * Returns a blurred copy of src, scaled by scale first; radius is in pixels of the scaled image.
     */
    public static Bitmap blur(Bitmap src, float scale, int radius) {
        // Math.max keeps each side at least 1 px; a scale of 0.1 on a 4 px side rounds to 0 and
        // becomes 1.
        int width = Math.max(1, Math.round(src.getWidth() * scale));
        int height = Math.max(1, Math.round(src.getHeight() * scale));
        // filter false scales by nearest neighbour, and the mutable ARGB_8888 copy is needed so
        // setPixels can write the result back.
        Bitmap bitmap = Bitmap.createScaledBitmap(src, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is split across three passes: 30 becomes 10 per pass, and any radius below 6
        // becomes 1, so even a radius of 0 still blurs.
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, r, true);
            boxBlur(pixels, width, height, r, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // One box blur along rows (horizontal) or columns, with the edge pixels repeated.
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        // Swapping lines and length lets one loop serve both rows and columns.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // The line is copied first because results are written into pixels while the sliding
        // window still needs the line's original values.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            long[] sum = new long[4];
            // The first window is centred on index 0, with out-of-range indices clamped to the
            // edge; for a radius of 2 it adds line[0] three times, then line[1] and line[2].
            for (int i = -radius; i <= radius; i++) {
                add(sum, line[Math.min(Math.max(i, 0), length - 1)], 1);
            }
            int window = 2 * radius + 1;
            for (int i = 0; i < length; i++) {
                // Each channel sum divided by the window size is at most 255, so the shifted
                // values never overlap; integer division truncates, for example 1000 / 7 becomes
                // 142.
                int value = (int) (sum[0] / window) << 24 | (int) (sum[1] / window) << 16
                        | (int) (sum[2] / window) << 8 | (int) (sum[3] / window);
                pixels[horizontal ? l * width + i : i * width + l] = value;
                // Slides the window one step by adding the pixel that enters at i + radius + 1 and
                // removing the one that leaves at i - radius, both clamped to the line, so each
                // step costs the same regardless of radius.
                add(sum, line[Math.min(i + radius + 1, length - 1)], 1);
                add(sum, line[Math.max(i - radius, 0)], -1);
            }
        }
    }

    private static void add(long[] sum, int color, int sign) {
        // Alpha is read with >>>, so a pixel with alpha of 128 or more, which is a negative int,
        // still gives 0 to 255.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xff);
        sum[2] += sign * ((color >> 8) & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
