package com.belrenor.webbridge4;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * The page listener of one template load (LoadRequest sets it on the view): a finished page is
 * onLoadFinished; the error events are left to the subclass, the other events are not needed.
 */
public abstract class LoadCallback implements WebViewEventListener {

    public abstract void onLoadFinished(WebView webView);

    @Override
    public void onPageFinished(WebView view, String url) {
        onLoadFinished(view);
    }

    @Override
    public void onDetached(WebView view) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    @Override
    public void onRenderProcessGone(WebView view) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
