package com.bytedance.sdk.component.adexpress.utils;

import android.content.Context;

/**
 * Converts the dp sizes of dynamic templates to pixels of the current display.
 */
public class SizeUtils2 {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
