package com.jalrilio.duanju.ui.home.widget;

import android.content.Context;

/**
 * Unit conversion for the rounded image views.
 */
public final class BannerUtils {
    private BannerUtils() {
    }

    /** dp to px at the context's density, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
