package com.bytedance.sdk.component.adexpress.webviewpool;

import android.webkit.JavascriptInterface;

import com.bytedance.sdk.component.nb.WebViewJsBridge;

/**
 * The script interface object of one WebView's JS bridge: the page's calls go to the bridge held
 * now, and to none once it is removed.
 */
public class JsBridgeHolder {
    private WebViewJsBridge bridge;

    public JsBridgeHolder(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    public void setBridge(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public void invokeMethod(String message) {
        WebViewJsBridge current = bridge;
        if (current != null) {
            current.invokeMethod(message);
        }
    }
}
