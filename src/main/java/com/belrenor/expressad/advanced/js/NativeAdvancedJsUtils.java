package com.belrenor.expressad.advanced.js;

import android.webkit.WebView;

/**
 * Tells the native advanced page that its bridge is connected, once the page has finished
 * loading. The page function is named as the method (no key for it in the tree), as the splash
 * page's twin expressad.splash.js.SplashJsUtils does; a page without it ignores the call.
 */
public final class NativeAdvancedJsUtils {
    public static void fireOnJSBridgeConnected(WebView webView) {
        if (webView == null) return;
        webView.evaluateJavascript("window.onJSBridgeConnected && window.onJSBridgeConnected()", null);
    }
}
