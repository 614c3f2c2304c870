package com.bytedance.sdk.openadsdk.sensorbridge;

import android.util.Log;

/** The sensor bridge's error log. */
public final class BridgeLogger {

    /** Hears the bridge's errors as well, while the SDK is in debug mode (precache.LandingPageState sets one). */
    public interface LogListener {
        default void onError(String tag, String message, Throwable error) {
        }
    }

    private static volatile LogListener logListener;

    private BridgeLogger() {
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
        LogListener listener = logListener;
        if (listener != null) {
            listener.onError(tag, message, error);
        }
    }
}
