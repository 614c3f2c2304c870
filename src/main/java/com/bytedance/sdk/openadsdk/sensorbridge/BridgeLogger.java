package com.bytedance.sdk.openadsdk.sensorbridge;

import android.util.Log;

/** The sensor bridge's error log. */
public final class BridgeLogger {

    private BridgeLogger() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
