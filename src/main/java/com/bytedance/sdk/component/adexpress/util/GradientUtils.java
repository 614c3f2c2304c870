package com.bytedance.sdk.component.adexpress.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds the plain shape backgrounds of the template views: a shape filled with one colour (or a
 * gradient of colours), its corners rounded by the radius given, with a stroke when one is given
 * with a width above 0.
 */
public class GradientUtils {

    public static GradientDrawable createDrawable(int shape, int fillColor, int[] radii, int[] gradientColors,
                                                  Integer strokeWidth, Integer strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (gradientColors != null) {
            drawable.setColors(gradientColors);
        } else {
            drawable.setColor(fillColor);
        }
        if (radii != null && radii.length > 0) {
            drawable.setCornerRadius(radii[0]);
        }
        // MuteWidget passes no stroke (null width and colour); the view factory passes both.
        if (strokeWidth != null && strokeWidth > 0 && strokeColor != null) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
