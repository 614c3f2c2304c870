package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * The application context the SDK keeps from its init, for the many places that need one.
 */
public final class AppContext {

    private static volatile Context context;

    public static void setContext(Context value) {
        if (value != null) {
            Context app = value.getApplicationContext();
            context = app != null ? app : value;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }

    /** The distance a touch may move before the SDK's views take it for a scroll. */
    public static int getTouchSlop() {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
