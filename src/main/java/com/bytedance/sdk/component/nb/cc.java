package com.bytedance.sdk.component.nb;

import android.util.Log;

/**
 * Reports the bridge's misuse (a call after release, a malformed message) without throwing.
 */
public final class cc {

    public static void nb(Throwable error) {
        Log.w("JsBridge", error.getMessage(), error);
    }
}
