/*
 * Subclasses the SDK's AdWebViewClient for a preloaded landing page. It marks start and finish on
 * the NativeWebView and forwards page and resource events to CreativeInfoManager and
 * BrandSafetyUtils. Errors before the page is ready remove the task's cache entry. When the task's
 * cacheEnabled is set, string-URL requests are answered from the resource preloader's cache, with
 * hit, miss and request counters kept on the WebView. Decisions stay with the superclass unless a
 * cached resource is found.
 */
package com.bytedance.sdk.openadsdk.landingpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.widget.web.AdWebViewClient;
import com.bytedance.sdk.openadsdk.report.WebViewTracker;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

class PreloadWebViewClient extends AdWebViewClient {
    /**
     * The task supplies the manager, cache key, ad model, tag and cacheEnabled flag that the
     * callbacks need.
     */
    final PreloadTask2 task;
    final NativeWebView webView;

    public PreloadWebViewClient(PreloadTask2 task, Context context, PlayableWidget playableWidget, String originUrl, WebViewTracker webViewTracker, boolean genGeckoRequest, NativeWebView webView) {
        super(context, playableWidget, originUrl, webViewTracker, genGeckoRequest);
        this.task = task;
        this.webView = webView;
    }


    @Override
    public void onLoadResource(WebView webView, String s) {
        // The superclass runs first; the resource is then reported with the fixed tag used by
        // every callback here.
        super.onLoadResource(webView, s);
        String tag = StringDecoder.d(583);
        CreativeInfoManager.onResourceLoaded(tag, webView, s);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        Logger.d(StringDecoder.d(73093));
        String tag = StringDecoder.d(583);
        CreativeInfoManager.onWebViewPageFinished(tag, webView, str);
        // The pre-finish flag is set before super runs, so anything the superclass triggers
        // already sees the page as finished.
        if(this.webView != null) {
            this.webView.setPreFinish(true);
        }
        super.onPageFinished(webView, str);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // The pre-start flag records that the preloaded page has begun loading.
        if(this.webView != null) {
            this.webView.setPreStart(true);
        }
        super.onPageStarted(webView, str, bitmap);

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        boolean z = false;
        String onUrl = AdWebViewClient.extractFileSuffix(failingUrl);
        // Failures whose extracted suffix starts with either of two prefixes are ignored for cache
        // removal.
        boolean z2 = onUrl == null ? false : onUrl.startsWith(StringDecoder.d(835));
        if (onUrl != null) {
            z = onUrl.startsWith(StringDecoder.d(8791));
        }
        // Other errors drop the entry with status 4 only while the page is not yet ready; a ready
        // page stays cached.
        if(!z2 && !z && !this.webView.isReady()) {
            PreloadManager2.removeCached(task.manager, task.what, 4, task.adModel, task.tag);
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any SSL error with a handler drops the entry with status 4; the superclass still decides
        // whether to proceed or cancel.
        if(sslErrorHandler != null) {
            PreloadManager2.removeCached(task.manager, task.what, 4, task.adModel, task.tag);
        }
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The request-based overload never consults the resource cache; it only passes the
        // superclass result through CreativeInfoManager.
        WebResourceResponse webResourceResponse = super.shouldInterceptRequest(webView, webResourceRequest);
        String tag = StringDecoder.d(583);
        return CreativeInfoManager.onWebViewResponseWithHeaders(tag, webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String onUrl) {
        Logger.d(StringDecoder.d(73094));
        String tag = StringDecoder.d(583);
        WebResourceResponse onUrl2 = null;
        try {
            // Mode 0 preloads skip the resource cache entirely.
            if(!this.task.cacheEnabled) {
                onUrl2 = super.shouldInterceptRequest(webView, onUrl);
            } else {
                if(this.webView != null) {
                    synchronized (this.webView) {
                        // This callback runs off the UI thread, so the counters are updated under
                        // the WebView's lock.
                        this.webView.requestCount++;
                    }
                }
                ILoader resLoader = com.bytedance.sdk.openadsdk.preload.PreloadManager2.getInstance().getResLoader();
                String cacheKey = this.task.adModel.getCacheKey();
                WebResourceResponseModel findResource = com.bytedance.sdk.openadsdk.preload.PreloadManager2.getInstance().findResource(resLoader, cacheKey, onUrl);
                if (findResource == null || findResource.getWebResourceResponse() == null) {
                    // A miss is counted only when the loader returned a result with message code
                    // 2; a null result falls through uncounted.
                    if (this.webView != null && findResource != null && findResource.getMsg() == 2) {
                        synchronized (this.webView) {
                            this.webView.missCount++;
                        }
                    }
                    onUrl2 = super.shouldInterceptRequest(webView, onUrl);
                } else {
                    if (this.webView != null) {
                        synchronized (this.webView) {
                            // A cached response is served straight from the preloader, and the
                            // network path of the superclass is skipped.
                            this.webView.hitCount++;
                        }
                    }
                    onUrl2 = findResource.getWebResourceResponse();
                }
            }
        } catch (Throwable e) {
            // Any failure in the cache lookup falls back to the superclass, so a broken cache
            // never blocks the page.
            onUrl2 = super.shouldInterceptRequest(webView, onUrl);
        }
        return CreativeInfoManager.onWebViewResponse(tag, webView, onUrl, onUrl2);
    }




    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Logger.d(StringDecoder.d(73095));
        String tag = StringDecoder.d(583);
        // BrandSafetyUtils only observes the superclass decision, which is returned unchanged.
        boolean shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(webView, str);
        BrandSafetyUtils.onShouldOverrideUrlLoading(tag, webView, str, shouldOverrideUrlLoading);
        return shouldOverrideUrlLoading;
    }






}
