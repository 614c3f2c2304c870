package com.bytedance.sdk.openadsdk.core;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Tears down a WebView that a screen is done with (RewardWebController2.onDestroy). */
public class WebViewUtils {

    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        } catch (Throwable ignored) {
        }
    }
}
