package com.belrenor.webbridge4;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/** The template page's events, as the web view clients and WebViewClientDelegate hand them on. */
public interface WebViewEventListener {
    void onDetached(WebView view);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    void onRenderProcessGone(WebView view);

    boolean shouldOverrideUrlLoading(WebView view, String url);
}
