// Stand-in for SafeDK's network instrumentation bridge for Mintegral (not served): each call does the plain Java call it wraps.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

public final class MintegralNetworkBridge {
    private MintegralNetworkBridge() {
    }

    public static void webviewLoadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
