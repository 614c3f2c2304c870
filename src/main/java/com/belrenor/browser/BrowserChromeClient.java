package com.belrenor.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belrenor.expressad.foundation.webview.BrowserView;

/** Shows the page's load progress in the browser's progress bar and hides the bar once the page is in. */
public final class BrowserChromeClient extends WebChromeClient {
    public final BrowserView browserView;

    public BrowserChromeClient(BrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        browserView.progressBar.setProgressState(newProgress);
        browserView.progressBar.setVisible(newProgress < 100);
    }
}
