package com.bytedance.sdk.openadsdk.core.webview;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;

/**
 * The SDK's WebViews at init (init.SdkInitializer): in a process other than the app's main one, the WebView's data
 * goes in a folder of that process's own (two processes can't share one).
 */
public final class WebViewHelper {
    private static volatile boolean prepared;

    private WebViewHelper() {
    }

    public static void init() {
        Context context = AppContext.getContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P || ProcessUtils.isMainProcess(context)) {
            return;
        }
        try {
            WebView.setDataDirectorySuffix(String.valueOf(ProcessUtils.getProcessName(context).hashCode()));
        } catch (Throwable ignored) {
        }
    }

    /** The WebViews may be made from here on. */
    public static void prepare() {
        prepared = true;
    }

    public static boolean isPrepared() {
        return prepared;
    }
}
