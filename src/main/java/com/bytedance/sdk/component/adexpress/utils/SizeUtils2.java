package com.bytedance.sdk.component.adexpress.utils;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.util.LogUtil2;

/**
 * Converts the dp sizes of dynamic templates to pixels of the current display.
 */
public class SizeUtils2 {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Pixels of the current display back to whole dp, rounded. */
    public static int toDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The key of a template's per-language texts for the context's language. */
    public static String getSizeKey(Context context) {
        return LogUtil2.getTextKey(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** The display's width in whole dp. */
    public static int getScreenWidth(Context context) {
        return toDp(context, context.getResources().getDisplayMetrics().widthPixels);
    }

    /** The display's height in whole dp. */
    public static int getScreenHeight(Context context) {
        return toDp(context, context.getResources().getDisplayMetrics().heightPixels);
    }

    /** Whole dp to pixels of the current display, rounded. */
    public static int toPx(Context context, int dp) {
        return Math.round(dpToPx(context, dp));
    }
}
