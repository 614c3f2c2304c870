package com.bytedance.sdk.component.bridge;

import android.util.Log;

/**
 * The bridge's debug log, off unless the builder turns it on.
 */
public final class BridgeLog {

    private static volatile boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void d(String message) {
        if (debugEnabled) {
            Log.d("JsBridge", message);
        }
    }
}
