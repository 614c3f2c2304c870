package com.iab.omid.library.bytedance2;

import android.content.Context;

import com.iab.omid.library.bytedance2.utils.DeviceCategoryProvider;
import com.iab.omid.library.bytedance2.utils.JsonUtils2;

/**
 * The measurement library's switch: active once activated with the app's context.
 */
public final class Omid {
    private static volatile boolean active;

    public static void activate(Context context) {
        JsonUtils2.init(context.getApplicationContext());
        DeviceCategoryProvider.init(context.getApplicationContext());
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
