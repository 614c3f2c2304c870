/*
 * Gives each callback it overrides a body that only logs one info line under a shared tag, keeping
 * no state and taking no action on the WebView, so a subclass can override just the events it
 * needs and inherit the rest.
 */
package com.mbridge.msdk.mbsignalcommon.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebViewCallback;

public class DefaultWebViewListener implements WindVaneWebViewCallback {
    @Override
    public void onPageCommitVisible(WebView view, int mJsState) {
        LogUtil2.logInfo(StringDecoder.d(23288), StringDecoder.d(92170));
    }

    @Override
    public void onPageCancelled(WebView view, int mJsState) {
        LogUtil2.logInfo(StringDecoder.d(23288), StringDecoder.d(92173));
    }

    @Override
    public void onReadyState(WebView view, int state) {
        // Only this callback puts its argument into the message; the others log fixed text.
        LogUtil2.logInfo(StringDecoder.d(23288), "ready state " + state);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtil2.logInfo(StringDecoder.d(23288), StringDecoder.d(6768));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtil2.logInfo(StringDecoder.d(23288), StringDecoder.d(6755));
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtil2.logInfo(StringDecoder.d(23288), StringDecoder.d(6744));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil2.logInfo(StringDecoder.d(23288), StringDecoder.d(6757));
    }

    @Override
    public void onRenderProcessGone(WebView view) {
        LogUtil2.logInfo(StringDecoder.d(23288), StringDecoder.d(31587));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil2.logInfo(StringDecoder.d(23288), StringDecoder.d(3569));
        // Returns true for every url without looking at it, and nothing here loads or blocks the
        // page itself.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslerror) {
        LogUtil2.logInfo(StringDecoder.d(23288), StringDecoder.d(6763));
    }
}
