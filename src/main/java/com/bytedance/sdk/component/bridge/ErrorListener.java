package com.bytedance.sdk.component.bridge;

import android.util.Log;

/**
 * Reports the bridge's misuse (a call after release, a malformed message) without throwing.
 */
public final class ErrorListener {

    public static void report(Throwable error) {
        Log.w("JsBridge", error.getMessage(), error);
    }
}
