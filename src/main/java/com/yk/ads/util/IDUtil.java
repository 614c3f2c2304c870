package com.yk.ads.util;

import android.content.Context;

/** Looks the SDK's resources up by name (the SDK is shipped without its own R). */
public class IDUtil {
    public static int getId(Context context, String name, String type) {
        if (context == null || name == null) return 0;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutID(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewID(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getDrawable(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getDimen(Context context, String name) {
        return getId(context, name, "dimen");
    }

    /** The named string, or "" when the app has none under that name. */
    public static String getString(Context context, String name) {
        int id = getId(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }
}
