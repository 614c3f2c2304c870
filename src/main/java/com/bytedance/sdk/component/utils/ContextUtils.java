package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads a value of the system's global settings by name ("" when it is not set or can't be read).
 */
public final class ContextUtils {

    public static String query(Context context, String name) {
        try {
            String value = Settings.Global.getString(context.getContentResolver(), name);
            return value == null ? "" : value;
        } catch (Throwable e) {
            return "";
        }
    }
}
