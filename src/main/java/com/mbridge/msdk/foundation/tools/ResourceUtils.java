package com.mbridge.msdk.foundation.tools;

import android.content.Context;

/** Looks up the app's resources by name. */
public class ResourceUtils {
    /** The id of the named resource of the given type in the app's package, 0 when there is none. */
    public static int getResId(Context context, String name, String type) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
