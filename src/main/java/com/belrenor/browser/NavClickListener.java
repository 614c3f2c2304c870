/*
 * Handles clicks on browser toolbar items by reading each clicked view's String tag and matching
 * it against four decoded keys. Two keys step the WebView back or forward through history, one
 * reloads the URL last recorded by BrowserWebViewClient, and the last only calls getClass on the
 * view. After each step the toolbar items are re-synced from canGoBack and canGoForward.
 */
package com.belrenor.browser;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.expressad.foundation.webview.BrowserView;

public final class NavClickListener implements View.OnClickListener {
    
    public final BrowserView browserView;
    
    public NavClickListener(BrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final void onClick(View v) {
        boolean result;
        // Every click, including one with an unknown tag, first stops any load in progress.
        if (this.browserView.webView != null) {
            this.browserView.webView.stopLoading();
        }
        // The cast throws ClassCastException if a view's tag is not a String.
        String tag = (String) v.getTag();
        if (TextUtils.equals(tag, StringDecoder.decode(50931))) {
            // Going back makes a forward step available, so the forward item is enabled before the
            // step. The back item is then set from canGoBack as queried right after goBack, e.g.
            // disabled once the first page is reached.
            this.browserView.toolBar.getItem(StringDecoder.decode(24969)).setEnabled(true);
            if (this.browserView.webView != null && this.browserView.webView.canGoBack()) {
                this.browserView.webView.goBack();
            }
            View backItem = this.browserView.toolBar.getItem(StringDecoder.decode(50931));
            result = this.browserView.webView != null && this.browserView.webView.canGoBack();
            backItem.setEnabled(result);
        } else if (TextUtils.equals(tag, StringDecoder.decode(24969))) {
            // Mirror of the back branch: back is enabled first, then the forward item is set from
            // canGoForward.
            this.browserView.toolBar.getItem(StringDecoder.decode(50931)).setEnabled(true);
            if (this.browserView.webView != null && this.browserView.webView.canGoForward()) {
                this.browserView.webView.goForward();
            }
            View backItem = this.browserView.toolBar.getItem(StringDecoder.decode(24969));
            result = this.browserView.webView != null && this.browserView.webView.canGoForward();
            backItem.setEnabled(result);
        } else if (TextUtils.equals(tag, StringDecoder.decode(6729))) {
            // Re-syncs both items from history without navigating, then reloads currentUrl; with
            // no WebView both items end up disabled and nothing loads.
            View backItem = this.browserView.toolBar.getItem(StringDecoder.decode(50931));
            result = this.browserView.webView != null && this.browserView.webView.canGoBack();
            backItem.setEnabled(result);
            backItem = this.browserView.toolBar.getItem(StringDecoder.decode(24969));
            result = this.browserView.webView != null && this.browserView.webView.canGoForward();
            backItem.setEnabled(result);
            if (this.browserView.webView != null) {
                this.browserView.webView.loadUrl(this.browserView.currentUrl);
            }
        } else if (TextUtils.equals(tag, StringDecoder.decode(50932))) {
            this.browserView.getClass();
        }
    }
}
