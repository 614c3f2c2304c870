package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stands in front of a WebView's client: the SDK's observer hears each call first, then the app's client gets it. */
public final class ViewClientWrapper extends WebViewClient implements AdSessionRegistry.Entry {
    private final WebViewClient original;
    private final WebViewClient observer;

    public ViewClientWrapper(WebViewClient original, WebViewClient observer) {
        this.original = original;
        this.observer = observer;
    }

    @Override
    public Object getOriginal() {
        return original;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        observer.onPageStarted(view, url, favicon);
        if (original != null) {
            original.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        observer.onPageFinished(view, url);
        if (original != null) {
            original.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        observer.onLoadResource(view, url);
        if (original != null) {
            original.onLoadResource(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean taken = observer.shouldOverrideUrlLoading(view, request);
        return original != null ? original.shouldOverrideUrlLoading(view, request) || taken : taken;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        observer.onReceivedError(view, request, error);
        if (original != null) {
            original.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        observer.onReceivedError(view, errorCode, description, failingUrl);
        if (original != null) {
            original.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (original != null) {
            original.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return original != null ? original.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }
}
