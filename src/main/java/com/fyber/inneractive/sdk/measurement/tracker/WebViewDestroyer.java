/*
 * Logs, then destroys the tracker's web view and clears the field so that later script calls on
 * that tracker are skipped; runs after the first only log.
 */
package com.fyber.inneractive.sdk.measurement.tracker;

import android.webkit.WebView;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;

public final class WebViewDestroyer implements Runnable {
    public final AdiSignalProvider tracker;

    public WebViewDestroyer(AdiSignalProvider adiSignalProvider) {
        this.tracker = adiSignalProvider;
    }

    @Override
    public final void run() {
        IAlog.log(StringDecoder.decode(54342), new Object[0]);
        WebView webView = this.tracker.webView;
        if (webView != null) {
            webView.destroy();
            this.tracker.webView = null;
        }
    }
}
