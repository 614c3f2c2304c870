package com.bytedance.adsdk.ugeno.util;

import android.content.Context;

/** Converts screen lengths between pixels and density-independent pixels. */
public class DensityUtils {
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
