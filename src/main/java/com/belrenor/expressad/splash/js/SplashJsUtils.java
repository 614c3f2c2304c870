package com.belrenor.expressad.splash.js;

import android.webkit.WebView;

/**
 * Tells the splash page that its bridge is connected, once the page has finished loading. The page
 * function is named as the method (no key for it in the tree); a page without it ignores the call.
 */
public final class SplashJsUtils {
    public static void fireOnJSBridgeConnected(WebView webView) {
        if (webView == null) return;
        webView.evaluateJavascript("window.onJSBridgeConnected && window.onJSBridgeConnected()", null);
    }
}
