// Stand-in for SafeDK's network instrumentation bridge for Moloco (not served): each call does the plain WebView call it wraps.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

public final class MolocoAdsNetworkBridge {
    private MolocoAdsNetworkBridge() {
    }

    public static void webviewLoadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void webviewLoadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public static void onAddedJavascriptInterface(WebView webView, Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }
}
