package com.belrenor.webbridge4;

import com.belrenor.sdk.basead.express.web.BaseWebView;

/**
 * One call from a template page (jsbridge.JsBridge hands it to the command): the page's view and
 * the call's id, which webview.WebViewLoader's queued answers name.
 */
public final class AdWebHolder {
    public BaseWebView webView;
    public String id;
}
