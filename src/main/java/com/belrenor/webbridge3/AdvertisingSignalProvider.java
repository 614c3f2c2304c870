package com.belrenor.webbridge3;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * The page listener of an MRAID view (PageLoadListener, PageReadyClient): urlscheme.BaseWebViewClient
 * hands it the page's finish and errors; each subclass takes the events it needs.
 */
public abstract class AdvertisingSignalProvider {
    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }
}
