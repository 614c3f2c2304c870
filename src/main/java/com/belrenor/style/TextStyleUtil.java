package com.belrenor.style;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a gradient background: the given colours in the given direction, rounded by the
 * radius (px), with a border of the given width (px) and colour.
 */
public final class TextStyleUtil {
    private TextStyleUtil() {
    }

    public static void applyGradient(View view, float strokeWidth, float cornerRadius, String strokeColor, String[] colors, GradientDrawable.Orientation orientation) {
        int[] parsed = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            parsed[i] = Color.parseColor(colors[i]);
        }
        GradientDrawable drawable = new GradientDrawable(orientation, parsed);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke((int) strokeWidth, Color.parseColor(strokeColor));
        view.setBackground(drawable);
    }
}
