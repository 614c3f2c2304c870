/*
 * Watches page loads for a CollapsibleWebView. onPageStarted records lastUrl. The three error
 * callbacks each build a parameter map describing the failure and compare the failing URL with
 * lastUrl before reaching the listener list. onPageFinished checks the errorReported latch and
 * then clears it. A crashed render process is handled by detaching and destroying the WebView.
 */
package com.belrenor.webview4;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.commonwebview.CollapsibleWebView;

import java.util.Iterator;
import java.util.Map;

import evbelor.vfito.MapUtil;
import util.maps.PairsMapUtil;

/**
 * Relays page load errors to webClientListeners. errorReported latches on the first error whose
 * URL matches lastUrl until the next page finishes, so only that one passes the first listener
 * check.
 */
public final class CollapsibleWebViewClient extends WebViewClient {
    /**
     * It is boxed but unboxed in every condition, so assigning null here would throw on the next
     * callback.
     */
    public Boolean errorReported = Boolean.FALSE;
    public final CollapsibleWebView webView;
    /**
     * Starts empty. Only the HTTP-error callback treats an empty lastUrl as a match, so an HTTP
     * error before any page start can still set the latch, while the other two error callbacks
     * need an exact match.
     */
    public String lastUrl = "";

    public CollapsibleWebViewClient(CollapsibleWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // The WebView is detached from its parent before destroy. Returning true tells the system
        // the crash was handled, so the app process is not killed.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (!this.errorReported) {
            Iterator iterator = this.webView.webClientListeners.iterator();
            if (iterator.hasNext()) {
                ListenerCast.cast(iterator.next());
                throw null;
            }
        }
        // The latch is cleared after every finished page, whether or not listeners ran, so the
        // next page's first matching error can set it again.
        this.errorReported = Boolean.FALSE;
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Map params = MapUtil.of(StringDecoder.decode(185), StringDecoder.decode(4476));
        // String concatenation turns the Uri and the int status into text; a null Uri becomes
        // "null" rather than throwing.
        params.put(StringDecoder.decode(97), "" + webResourceRequest.getUrl());
        params.put(StringDecoder.decode(10108), "" + webResourceResponse.getStatusCode());
        params.put(StringDecoder.decode(4837), StringDecoder.decode(43323));
        // Matches when the failing URL equals lastUrl or when lastUrl is still empty. An error on
        // a subresource whose URL differs from lastUrl skips the latch.
        if (!this.errorReported && (this.lastUrl.equals(String.valueOf(webResourceRequest.getUrl())) || TextUtils.isEmpty(this.lastUrl))) {
            this.errorReported = Boolean.TRUE;
            Iterator iterator = this.webView.webClientListeners.iterator();
            if (iterator.hasNext()) {
                throw ListenerFailure.from(iterator);
            }
        }
        Iterator iterator2 = this.webView.webClientListeners.iterator();
        if (iterator2.hasNext()) {
            throw ListenerFailure.from(iterator2);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The failing URL and the description are stored as given; either may be null.
        Map params = PairsMapUtil.of(StringDecoder.decode(185), StringDecoder.decode(210), StringDecoder.decode(97), failingUrl);
        params.put(StringDecoder.decode(4837), description);
        // Needs an exact match, so an empty lastUrl never matches a non-empty failing URL here,
        // unlike the HTTP-error path.
        if (!this.errorReported && this.lastUrl.equals(failingUrl)) {
            this.errorReported = Boolean.TRUE;
            Iterator iterator = this.webView.webClientListeners.iterator();
            if (iterator.hasNext()) {
                throw ListenerFailure.from(iterator);
            }
        }
        Iterator iterator2 = this.webView.webClientListeners.iterator();
        if (iterator2.hasNext()) {
            throw ListenerFailure.from(iterator2);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // A null or empty URL is ignored, so lastUrl keeps the previous page's value.
        if (!TextUtils.isEmpty(url)) {
            this.lastUrl = url;
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Map params = MapUtil.of(StringDecoder.decode(185), StringDecoder.decode(43324));
        params.put(StringDecoder.decode(97), sslError.getUrl());
        params.put(StringDecoder.decode(4837), StringDecoder.decode(43325));
        // Cancelling makes the load fail rather than go on past the certificate error, and it
        // happens before any listener is reached.
        sslErrorHandler.cancel();
        // Appending "" turns a null URL into the text "null" before comparing.
        if (!this.errorReported && this.lastUrl.equals(sslError.getUrl() + "")) {
            this.errorReported = Boolean.TRUE;
            Iterator iterator = this.webView.webClientListeners.iterator();
            if (iterator.hasNext()) {
                throw ListenerFailure.from(iterator);
            }
        }
        Iterator iterator2 = this.webView.webClientListeners.iterator();
        if (iterator2.hasNext()) {
            throw ListenerFailure.from(iterator2);
        }
    }
}
