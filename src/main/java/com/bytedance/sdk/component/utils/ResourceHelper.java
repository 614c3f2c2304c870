package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Looks up the app's resources by name (the SDK ships its art and texts under names, not R ids).
 */
public final class ResourceHelper {

    private static int identifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return identifier(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return identifier(context, name, "id");
    }

    /** The id of the named string, 0 when the app has none under that name. */
    public static int getStringId(Context context, String name) {
        return identifier(context, name, "string");
    }

    /** The named string, or "" when the app has none under that name. */
    public static String getString(Context context, String name) {
        int id = getStringId(context, name);
        return id == 0 ? "" : context.getString(id);
    }

    /** The named drawable, or a plain grey placeholder when the app has none under that name. */
    public static Drawable getDrawable(Context context, String name) {
        int id = getDrawableId(context, name);
        return id == 0 ? new ColorDrawable(Color.GRAY) : context.getDrawable(id);
    }
}
