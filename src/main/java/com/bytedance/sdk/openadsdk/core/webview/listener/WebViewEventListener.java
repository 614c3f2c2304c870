package com.bytedance.sdk.openadsdk.core.webview.listener;

/**
 * What an ad's page tells its view (core.webview.AdWebView, through its AdWebViewClient): a resource that failed,
 * the page's end, a state change and a link the page opens.
 */
public interface WebViewEventListener {

    void addResourceUrl(String url);

    void onPageFinished();

    void onStateChanged(int errorCode, int state);

    void handleUrl(String url);
}
