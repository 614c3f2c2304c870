package com.belrenor.urlscheme;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrenor.webbridge3.AdvertisingSignalProvider;

/**
 * The base of the SDK's ad page clients (web, webview2, jsbridge2, webbridge3): each overrides the
 * page callbacks it needs and hands the rest to WebViewClient. An MRAID page's listener
 * (pageLoadListener, when set) hears the page's finish and errors.
 */
public class BaseWebViewClient extends WebViewClient {
    public AdvertisingSignalProvider pageLoadListener;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageLoadListener != null) {
            pageLoadListener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (pageLoadListener != null) {
            pageLoadListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (pageLoadListener != null) {
            pageLoadListener.onReceivedSslError(view, handler, error);
        }
        super.onReceivedSslError(view, handler, error);
    }
}
