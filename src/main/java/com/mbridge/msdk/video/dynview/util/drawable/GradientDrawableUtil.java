package com.mbridge.msdk.video.dynview.util.drawable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Gives a view a gradient background (DynViewStyler's buttons and badges). */
public class GradientDrawableUtil {
    /**
     * The colours run in the orientation given, with the corner radius (px), a 1 px border in the stroke colour and the
     * intensity as the background's opacity (1 opaque).
     */
    public static void setGradientBackground(View view, float intensity, float radius, String strokeColor, String[] colors,
            GradientDrawable.Orientation orientation) {
        if (view == null || colors == null) {
            return;
        }
        int[] parsed = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            parsed[i] = Color.parseColor(colors[i]);
        }
        GradientDrawable drawable = new GradientDrawable(orientation, parsed);
        drawable.setCornerRadius(radius);
        drawable.setStroke(1, Color.parseColor(strokeColor));
        drawable.setAlpha(Math.round(Math.max(0f, Math.min(1f, intensity)) * 255));
        view.setBackground(drawable);
    }
}
