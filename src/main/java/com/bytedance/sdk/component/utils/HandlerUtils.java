package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler that measurement and trackers post their view work to.
 */
public final class HandlerUtils {
    private static volatile Handler handler;

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (HandlerUtils.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public static Handler getMainHandler() {
        return getHandler();
    }
}
