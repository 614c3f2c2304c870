package com.bytedance.sdk.openadsdk.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.HandlerThreadUtils;

/**
 * The SDK's one background work thread: settings refreshes and ad-event work are posted to its handler.
 */
public final class HandlerHolder {

    private static volatile Handler handler;

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (HandlerHolder.class) {
                if (handler == null) {
                    // The thread name is this helper's own choice (no name for it stands in the tree).
                    HandlerThread thread = HandlerThreadUtils.create("sdk_work");
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }
}
