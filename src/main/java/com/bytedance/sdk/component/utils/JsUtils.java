package com.bytedance.sdk.component.utils;

import android.webkit.WebView;

/** Runs a script in a page (report.WebViewTracker's report script and its injected page script). */
public class JsUtils {

    public static void evaluate(WebView webView, String script) {
        if (webView == null || script == null || script.isEmpty()) {
            return;
        }
        try {
            webView.evaluateJavascript(script, null);
        } catch (Throwable e) {
            LogUtils2.log(e.getMessage());
        }
    }
}
