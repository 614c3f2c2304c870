/*
 * STAND-IN for the public API of Pangle PAGSdk: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then dismissed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initSuccess;
    private static Context appContext;

    /** The application context the SDK was initialised with (the native views are made in it). */
    public static Context getContext() {
        return appContext;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** Initialises at once; the callback hears it on the main thread. */
    public static void init(Context context, PAGConfig config, final PAGInitCallback callback) {
        initSuccess = true;
        appContext = context == null ? null : context.getApplicationContext();
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::success);
    }
}
