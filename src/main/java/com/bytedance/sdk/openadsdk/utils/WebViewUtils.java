package com.bytedance.sdk.openadsdk.utils;

import android.text.TextUtils;

import com.bytedance.sdk.component.icm.NativeWebView;

/** Loads an address in one of the SDK's WebViews (landingpage.PreloadManager2's preloaded page). */
public class WebViewUtils {

    public static void loadUrl(NativeWebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);
    }

    /** Reads the device's web user agent once, so that the pages and reports have it at hand. */
    public static void init() {
        try {
            UserAgentHelper.getUserAgent();
        } catch (Throwable ignored) {
        }
    }
}
