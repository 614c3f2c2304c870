package com.bytedance.sdk.component.utils;

import android.webkit.WebView;

/** Runs a script address (its scheme prefix included) in a page, as TemplateWebViewClient injects the render's script. */
public class WebViewUtils {

    public static void loadJs(WebView webView, String js) {
        if (webView == null || js == null || js.isEmpty()) {
            return;
        }
        try {
            webView.loadUrl(js);
        } catch (Throwable e) {
            LogUtils2.log(e.getMessage());
        }
    }
}
