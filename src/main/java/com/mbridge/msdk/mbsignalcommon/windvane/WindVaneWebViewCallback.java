package com.mbridge.msdk.mbsignalcommon.windvane;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/** Hears what the SDK's web view does: its page's course, its JS state and its errors. */
public interface WindVaneWebViewCallback {
    void onPageCommitVisible(WebView view, int jsState);

    void onPageCancelled(WebView view, int jsState);

    /** The page's JS reports its ready state (1: ready). */
    void onReadyState(WebView view, int state);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onRenderProcessGone(WebView view);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
}
