package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.component.utils.LogUtils2;

/**
 * The SDK's performance and error monitoring (APM): set up with the app at init, started once when the SDK may run.
 * The monitoring service itself is not in the tree, so custom errors go to the SDK log once monitoring has started.
 */
public final class ApmHelper {

    private static volatile Context context;
    private static volatile boolean isInit;

    /** Takes the app's context (the app id is for the absent monitoring service); monitoring starts with initAPM. */
    public static void initApm(Context ctx, String id) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** Starts monitoring once it is set up; later calls change nothing. */
    public static synchronized void initAPM() {
        if (!isInit && context != null) {
            isInit = true;
        }
    }

    public static boolean isIsInit() {
        return isInit;
    }

    public static void reportCustomError(String tag, String message, Throwable throwable) {
        if (isInit) {
            LogUtils2.error(tag, message, throwable);
        }
    }
}
