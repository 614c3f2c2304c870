/*
 * Feeds WebView navigation events back into a BrowserView. A link load updates two toolbar items,
 * a page start records the URL and shows the progress bar, and a crashed renderer is detached and
 * destroyed. The other callbacks only read BrowserView.DEFAULT_VALUE and call getClass on the
 * view, so they change no fields.
 */
package com.belrenor.browser;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.StringDecoder;
import com.belrenor.expressad.foundation.webview.BrowserView;

public final class BrowserWebViewClient extends WebViewClient {
    
    public final BrowserView browserView;
    
    public BrowserWebViewClient(BrowserView browserView) {
        this.browserView = browserView;
    }
    
    /**
     * Enables the toolbar item whose tag NavClickListener treats as going back and disables the
     * one it treats as going forward, since following a link adds history and clears forward
     * steps.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        this.browserView.toolBar.getItem(StringDecoder.decode(50931)).setEnabled(true);
        this.browserView.toolBar.getItem(StringDecoder.decode(24969)).setEnabled(false);
        this.browserView.getClass();
        // Returning false lets the WebView load the URL itself.
        return false;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // NavClickListener reloads this stored URL for its reload tag, so the field holds the most
        // recent page start.
        this.browserView.currentUrl = str;
        this.browserView.progressBar.setVisible(true);
        this.browserView.progressBar.setProgressState(5);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        int state = BrowserView.DEFAULT_VALUE;
        this.browserView.getClass();
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
        int state = BrowserView.DEFAULT_VALUE;
        this.browserView.getClass();
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        int state = BrowserView.DEFAULT_VALUE;
        this.browserView.getClass();
    }

    /**
     * Returning true tells the system the renderer loss was handled, so the app process is not
     * killed along with it.
     */
    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        try {
            if (webView != null) {
                // Removing the WebView from its parent before destroy keeps the dead view out of
                // the layout; any Throwable here is caught so the return is still reached.
                ViewGroup viewGroup = (ViewGroup) webView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                }
                webView.destroy();
            }
            int state = BrowserView.DEFAULT_VALUE;
            this.browserView.getClass();
        } catch (Throwable e) {
            e.getMessage();
        }
        return true;
    }
}
