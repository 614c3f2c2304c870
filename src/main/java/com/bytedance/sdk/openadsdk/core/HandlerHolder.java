package com.bytedance.sdk.openadsdk.core;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.timing.BackgroundHandler;

/**
 * The SDK's one background work thread: settings refreshes and ad-event work are posted to its handler,
 * the shared background handler (which also renews its thread if it has died).
 */
public final class HandlerHolder {

    public static Handler getHandler() {
        return BackgroundHandler.getHandler();
    }

    /** The main thread's handler (a dynamic render's view work is posted to it). */
    public static Handler getMainHandler() {
        return com.bytedance.sdk.component.utils.HandlerUtils.getMainHandler();
    }
}
