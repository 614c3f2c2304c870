package com.bytedance.sdk.component.adexpress.webviewpool;

/**
 * The page host that a pooled WebView's script interface belongs to while the view is in use.
 */
public interface JsListener {
}
