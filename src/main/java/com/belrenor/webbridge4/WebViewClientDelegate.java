/*
 * Relays WebView events to the WTWebView's own webEventListener and adds bookkeeping first. The
 * time of the first page start is recorded. Received errors, SSL errors and render-process loss
 * are reported through reportWebError before being forwarded. The listener is read again from the
 * web view on every callback, so a replaced listener takes effect at once, and each forward is
 * skipped when it is null.
 */
package com.belrenor.webbridge4;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.sdk.basead.webtemplet.WTWebView;

import strutil.concat.StringConcat;

public final class WebViewClientDelegate implements WebViewEventListener{

    public final WTWebView webView;

    public WebViewClientDelegate(final WTWebView webView){
        this.webView = webView;
    }

    public final void onDetached(final WebView view) {
        final WebViewEventListener listener = webView.webEventListener;
        if(listener != null) {
            listener.onDetached(view);
        }
    }

    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        final WTWebView webView = this.webView;
        // Zero means unset, so only the first page start records the time and later starts keep
        // the original value.
        if(webView.pageStartTime == 0L) {
            webView.pageStartTime = System.currentTimeMillis();
        }
        final WebViewEventListener listener = this.webView.webEventListener;
        if(listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    public final void onPageFinished(final WebView view, final String url) {
        final WebViewEventListener listener = webView.webEventListener;
        if(listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    public final void onProgressChanged(final WebView view, final int newProgress) {
        final WebViewEventListener listener = webView.webEventListener;
        if(listener != null) {
            listener.onProgressChanged(view, newProgress);
        }
    }

    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        final WTWebView webView = this.webView;
		// The report joins a decoded prefix, the numeric error code, a decoded separator and the
		// description. The failing URL is not included in it.
		webView.reportWebError("", StringConcat.concat(StringDecoder.decode(32662), errorCode, StringDecoder.decode(587), description));
        final WebViewEventListener listener = this.webView.webEventListener;
        if(listener != null) {
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        final WTWebView webView = this.webView;
		// The report is made before the handler is passed to the listener. This class neither
		// proceeds nor cancels the handler itself.
		webView.reportWebError("", StringDecoder.decode(6763));
        final WebViewEventListener listener = this.webView.webEventListener;
        if(listener != null) {
            listener.onReceivedSslError(view, handler, error);
        }
    }

    public final void onRenderProcessGone(final WebView view) {
        final WTWebView webView = this.webView;
		// Render-process loss is reported with a fixed decoded message before the listener is
		// told.
		webView.reportWebError("", StringDecoder.decode(31587));
        final WebViewEventListener listener = this.webView.webEventListener;
        if(listener != null) {
            listener.onRenderProcessGone(view);
        }
    }

    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Without a listener the result stays false, so the load is not overridden.
        boolean result = false;
        final WebViewEventListener listener = webView.webEventListener;
        if(listener != null) {
            result = listener.shouldOverrideUrlLoading(view, url);
        }
        return result;
    }

}
