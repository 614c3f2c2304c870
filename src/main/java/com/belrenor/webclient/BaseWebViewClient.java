package com.belrenor.webclient;

import com.belrenor.webview.BaseWebViewClient2;

/**
 * The client of an ad page whose JS bridge talks to it (webview3.AdWebViewClient, webbridge2
 * WebViewEventHandler, the pages splash3.WebViewHelper configures): besides BaseWebViewClient2's page
 * hooks, a message the page sends through its bridge and the page's request for its data. It keeps
 * the page owner's callback and whether the page is a splash. Each subclass overrides what it needs.
 */
public class BaseWebViewClient extends BaseWebViewClient2 {
    public AdWebCallback adCallback;
    public boolean isSplash;
    /** A splash page's web setting, copied from its ad's unit settings (splash3.WebViewHelper). */
    public int webSetting;

    public BaseWebViewClient() {
    }

    public BaseWebViewClient(AdWebCallback adCallback) {
        this.adCallback = adCallback;
    }

    /** The page sent a message (payload, JSON) through its bridge object. */
    public void onJsMessage(Object bridge, String payload) {
    }

    /** The page asks for its data; the answer goes back through the callback object. */
    public void handleDataRequest(Object callback) {
    }
}
