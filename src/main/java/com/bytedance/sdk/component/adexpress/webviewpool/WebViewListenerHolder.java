package com.bytedance.sdk.component.adexpress.webviewpool;

/**
 * The script interface object of one pooled WebView: it stays registered with the view while the
 * listener behind it is swapped on each use and cleared on release.
 */
public class WebViewListenerHolder {
    private JsListener listener;

    public WebViewListenerHolder(JsListener listener) {
        this.listener = listener;
    }

    public void setListener(JsListener listener) {
        this.listener = listener;
    }
}
