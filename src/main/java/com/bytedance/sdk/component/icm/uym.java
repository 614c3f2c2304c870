/*
 * Wraps a WebView client. Every callback it overrides is passed on to the delegate client nb, and
 * page starts, request interception and URL overrides also notify the listener feh. onPageStarted
 * reports the current history position first. shouldInterceptRequest with a request object
 * notifies feh only when feh_2.nb matches the URL against the hkl list, while
 * shouldOverrideUrlLoading notifies it on every call. The public page-finish, interception and
 * URL-loading overrides log, hand off to a matching safedk_ method that delegates, and then pass
 * the delegate's result through CreativeInfoManager or BrandSafetyUtils. The listener may be null,
 * but the delegate is called without a check and so must be set.
 */
package com.bytedance.sdk.component.icm;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.StringDecoder;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.List;

/**
 * Forwards WebView callbacks to a wrapped client and reports navigation to a listener.
 */
public class uym extends WebViewClient {
    /**
     * Optional listener; every use below is guarded by a null check.
     */
    private final nb_2.nb feh;
    /**
     * Receives each overridden callback, after any listener notification.
     */
    private final WebViewClient nb;
    /**
     * URL list handed to feh_2.nb together with each intercepted request URL.
     */
    private final List<String> hkl;

    public uym(nb_2.nb listener, WebViewClient delegate, List<String> urls) {
        this.feh = listener;
        this.nb = delegate;
        this.hkl = urls;
    }

    // Position of the current history entry counted from one, or -1 if unknown.
    private int nb(WebView webView) {
        try {
            // The try block turns any failure while copying or reading the history into -1.
            WebBackForwardList history = webView.copyBackForwardList();
            int page = -1;
            if (null != history) {
                // Example: with three entries and the last one current, index 2 is reported as 3.
                page = history.getCurrentIndex() + 1;
            }
            return page;
        } catch (Throwable ignored) {
        }
        return -1;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        // After the base handling the URL goes to CreativeInfoManager; the delegate nb is not
        // called for resource loads.
        CreativeInfoManager.onResourceLoaded(StringDecoder.decode(583), webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger.d(StringDecoder.decode(27363));
        StringDecoder.decode(583);
        CreativeInfoManager.onWebViewPageFinished(StringDecoder.decode(583), webView, url);
        // Delegation to nb happens inside this helper, after CreativeInfoManager has been told the
        // page finished.
        safedk_uym_onPageFinished_b18473ce2e69c7af143cfe0619fa2e00(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // The history position is computed only when a listener exists, and it is reported before
        // the delegate sees the page start.
        if (this.feh != null) {
            this.feh.nb(nb(webView));
        }
        nb.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        nb.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        nb.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        nb.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        nb.onReceivedSslError(webView, handler, error);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // onRenderProcessGone exists only from API 26 (O), so lower levels get the base class
        // result.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? nb.onRenderProcessGone(view, detail) : super.onRenderProcessGone(view, detail);
    }

    public void safedk_uym_onPageFinished_b18473ce2e69c7af143cfe0619fa2e00(WebView view, String url) {
        nb.onPageFinished(view, url);
    }

    public WebResourceResponse safedk_uym_shouldInterceptRequest_656ead525be93a151d730816f04c2f97(WebView view, String url) {
        return nb.shouldInterceptRequest(view, url);
    }

    /**
     * Notifies feh only when feh_2.nb accepts the request URL against hkl, then returns the
     * delegate's response unchanged, which may be null.
     */
    public WebResourceResponse safedk_uym_shouldInterceptRequest_c7ea478dde2880b571cd7d28fde369a2(WebView view,
            WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (feh_2.nb(hkl, url)) {
            if (this.feh != null) {
                this.feh.nb();
            }
        }
        return nb.shouldInterceptRequest(view, request);
    }

    /**
     * Unlike request interception, feh is notified for every URL before the delegate decides
     * whether to override.
     */
    public boolean safedk_uym_shouldOverrideUrlLoading_4e7e978a97cee0962660a1ccb2bcb033(WebView view, String url) {
        if (this.feh != null) {
            this.feh.nb();
        }
        return nb.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        Logger.d(StringDecoder.decode(27364));
        StringDecoder.decode(583);
        // The delegate's response, possibly null, goes to CreativeInfoManager with the request,
        // and what that call returns is what the WebView receives.
        WebResourceResponse response = safedk_uym_shouldInterceptRequest_c7ea478dde2880b571cd7d28fde369a2(webView, request);
        return CreativeInfoManager.onWebViewResponseWithHeaders(StringDecoder.decode(583), webView, request, response);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.d(StringDecoder.decode(27365));
        StringDecoder.decode(583);
        WebResourceResponse response = safedk_uym_shouldInterceptRequest_656ead525be93a151d730816f04c2f97(view, url);
        return CreativeInfoManager.onWebViewResponse(StringDecoder.decode(583), view, url, response);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d(StringDecoder.decode(27366));
        StringDecoder.decode(583);
        // The delegate's decision is reported to BrandSafetyUtils and then returned unchanged.
        boolean value = safedk_uym_shouldOverrideUrlLoading_4e7e978a97cee0962660a1ccb2bcb033(view, url);
        BrandSafetyUtils.onShouldOverrideUrlLoading(StringDecoder.decode(583), view, url, value);
        return value;
    }
}
