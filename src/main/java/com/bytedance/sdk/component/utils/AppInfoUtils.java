package com.bytedance.sdk.component.utils;

import android.content.Context;

/** The host app as the SDK reports it. */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /** The app's label ("" when it can't be read). */
    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Throwable e) {
            return "";
        }
    }
}
