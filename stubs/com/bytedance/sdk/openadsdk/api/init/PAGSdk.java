/*
 * STAND-IN for the public API of Pangle PAGSdk (its entry class is not in the tree): it hands the
 * init to the SDK's own init (init.SdkInitializer) and reads its state. Members the mediation layer
 * calls only.
 */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.InitState;
import com.bytedance.sdk.openadsdk.init.SdkInitializer;

public class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** The application context the SDK was initialised with (the native views are made in it). */
    public static Context getContext() {
        return AppContext.getContext();
    }

    /** The SDK's init has succeeded (InitState status 1). */
    public static boolean isInitSuccess() {
        return InitState.getStatus() == 1;
    }

    private static boolean providersInstalled;

    /**
     * The mediation layer calls this on a thread of its own: the init runs on the main thread, where
     * SdkInitializer answers the callback (its loaders build views in it). The SDK's thread and WebView
     * providers (SdkInitializer.initWebViewProvider, which nothing else starts) go in first, once.
     */
    public static void init(final Context context, final PAGConfig config, final PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!providersInstalled) {
                providersInstalled = true;
                SdkInitializer.initWebViewProvider();
            }
            SdkInitializer.initWithCallback(context, config, callback);
        });
    }
}
