package com.bytedance.sdk.openadsdk.common;

import android.webkit.WebView;

/** Hears what a landing page does, beside its tracker (AdWebViewClient hands it each page start, finish, request and navigation). */
public interface CommonWebCallback {
    void onPageStarted(WebView webView, String url, boolean isMainPage);

    void onPageFinished(WebView webView, String url, boolean isMainPage);

    void onInterceptRequest(WebView webView, String url);

    void onOverrideUrlLoading(WebView webView, String url, boolean isMainPage);
}
