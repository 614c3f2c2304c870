package com.belrenor.webview;

import android.webkit.WebView;

import com.belrenor.urlscheme.BaseWebViewClient;

/**
 * The base of the clients that a page's web view hands its own page events to (splash, end card,
 * advanced native, web page clients): besides WebViewClient's callbacks, the page's ready state, its
 * resources' load status and the loss of its renderer. Each subclass overrides what it needs.
 */
public class BaseWebViewClient2 extends BaseWebViewClient {
    /** The page reported its ready state (1: ready). */
    public void readyState(WebView view, int state) {
    }

    /** The page's resources finished loading (1: all loaded). */
    public void loadingResourceStatus(WebView view, int status) {
    }

    /** The page's renderer is gone. */
    public void onRenderProcessGone(WebView view) {
    }
}
