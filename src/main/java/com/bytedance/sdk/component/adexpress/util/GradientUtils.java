package com.bytedance.sdk.component.adexpress.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds the plain shape backgrounds of the template views: a shape filled with one colour (or a
 * gradient of colours), rounded by one radius for every corner or by one radius per corner, with
 * a stroke when its width is above 0.
 */
public class GradientUtils {

    public static GradientDrawable createDrawable(int shape, int fillColor, int[] radii, int[] gradientColors,
                                                  int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (gradientColors != null) {
            drawable.setColors(gradientColors);
        } else {
            drawable.setColor(fillColor);
        }
        if (radii != null && radii.length == 1) {
            drawable.setCornerRadius(radii[0]);
        } else if (radii != null && radii.length == 4) {
            drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1],
                    radii[2], radii[2], radii[3], radii[3]});
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
