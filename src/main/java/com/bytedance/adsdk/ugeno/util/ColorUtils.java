package com.bytedance.adsdk.ugeno.util;

import android.graphics.Color;

/** Template colours. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * A "#RRGGBB" or "#AARRGGBB" colour (or a colour name Android knows); anything else, empty
     * included, is opaque black.
     */
    public static int parseColor(String color) {
        if (color == null || color.isEmpty()) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }
}
