package com.bytedance.sdk.component.adexpress.utils;

import android.content.Context;
import android.view.View;

/**
 * Tells whether the context lays out right to left, so animations can mirror their X movement.
 */
public class LayoutDirectionUtils {

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
