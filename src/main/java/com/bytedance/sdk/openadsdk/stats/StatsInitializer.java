package com.bytedance.sdk.openadsdk.stats;

import android.content.Context;

/** Starts the SDK's stats with the app's context (init.SdkInitializer, before the SDK's core starts). */
public final class StatsInitializer {
    private static volatile Context appContext;

    private StatsInitializer() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
