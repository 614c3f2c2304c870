package com.bytedance.sdk.openadsdk.core.webview;

import android.webkit.WebSettings;

import com.bytedance.sdk.openadsdk.core.AppContext;

/**
 * Gets the system WebView ready when the SDK may run, so that the first ad page does not wait for it to load.
 */
public class WebViewSetup {

    public static void init() {
        try {
            WebSettings.getDefaultUserAgent(AppContext.getContext());
        } catch (Throwable ignored) {
            // No WebView on this device: the ad pages fail on their own when they are opened.
        }
    }
}
