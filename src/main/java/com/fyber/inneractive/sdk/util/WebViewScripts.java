package com.fyber.inneractive.sdk.util;

import android.webkit.WebView;

/** Runs a script in a WebView. */
public final class WebViewScripts {
    public static void run(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }
}
