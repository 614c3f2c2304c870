/*
 * Preloads a landing page into a pooled NativeWebView, one view at a time, for up to count pages.
 * preload picks the default or secondary URL, builds and configures the view, attaches a
 * BridgeHost with this object as its LoadResult listener and loads the URL. release, the
 * LoadResult callback, hands the view back to WebViewManager and, while the count is still above
 * zero, schedules a new preloader for the next idle moment of the given MessageQueue. Each
 * successor gets its own AtomicInteger seeded with the remaining value, so the count passes along
 * the chain rather than being shared.
 */
package com.bytedance.sdk.openadsdk.core.widget.web;

import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.webviewpool.WebViewManager;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.BridgeHost;
import com.bytedance.sdk.openadsdk.utils.UserAgentUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class WebPreloader implements LoadResult {

    /**
     * Chooses the secondary URL and scene in preload and releaseView instead of recycleView in
     * release.
     */
    private final boolean secondary;

    private final MessageQueue messageQueue;

    /**
     * Pages still to preload in this chain; preload does nothing once it reaches zero.
     */
    private final AtomicInteger remaining;

    private NativeWebView webView;
    BridgeHost jsBridge;

    public WebPreloader(int count, boolean secondary, MessageQueue messageQueue) {
        this.remaining = new AtomicInteger(count);
        this.secondary = secondary;
        this.messageQueue = messageQueue;
    }

    private void configureWebView(NativeWebView nativeWebView) {
        if (nativeWebView != null && nativeWebView.getWebView() != null) {
            try {
                // Base settings come from WebViewSettings with hardware acceleration off; the
                // setters below follow it.
                WebViewSettings.create(AppContext.getInstance()).setHardwareAccelerated(false).configure(nativeWebView.getWebView());
                nativeWebView.setVerticalScrollBarEnabled(false);
                nativeWebView.setHorizontalScrollBarEnabled(false);
                WebViewSettings.applyConfig(nativeWebView);
                nativeWebView.initWebSettings();
                nativeWebView.setUserAgentString(UserAgentUtils.getUserAgent(nativeWebView.getWebView(), 7910));
                nativeWebView.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                nativeWebView.setJavaScriptEnabled(true);
                nativeWebView.setJavaScriptCanOpenWindowsAutomatically(true);
                nativeWebView.setDomStorageEnabled(true);
                nativeWebView.setDatabaseEnabled(true);
                nativeWebView.setCacheMode(WebSettings.LOAD_DEFAULT);
                nativeWebView.setAllowFileAccess(false);
                nativeWebView.setSupportZoom(true);
                nativeWebView.setBuiltInZoomControls(true);
                nativeWebView.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                nativeWebView.setUseWideViewPort(true);
            } catch (Throwable e) {
                LogUtils2.e(StringDecoder.d(27693), e.toString());
            }
        }
    }
    public void preload() {
        if (remaining.get() <= 0) {
            return;
        }
        Objects.toString(remaining);
        String url = com.bytedance.sdk.component.adexpress.preload.config.PreloadUrlProvider.getUrl(null);
        if (secondary) {
            // In secondary mode the secondary URL is loaded instead, and nothing is loaded when it
            // equals the default URL.
            String secondaryUrl = com.bytedance.sdk.component.adexpress.preload.config.PreloadUrlProvider.getUrl(StringDecoder.d(8775));
            if (url != null && url.equals(secondaryUrl)) {
                return;
            }
            url = secondaryUrl;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            // The view is built on an application-context wrapper, and a construction failure
            // simply ends this preload.
            webView = new NativeWebView(new MutableContextWrapper(AppContext.getInstance()),
                    secondary ? NativeWebView.WebViewScene.SECONDARY : NativeWebView.WebViewScene.DEFAULT);
        } catch (Exception e) {
            return;
        }

        if (webView.getWebView() == null) {
            return;
        }

        webView.setWebViewClient(new WebViewClient() {
            public void onLoadResource(WebView view, String resourceUrl) {
                super.onLoadResource(view, resourceUrl);
                // Each client callback forwards the event to CreativeInfoManager before or after
                // the default handling.
                CreativeInfoManager.onResourceLoaded(StringDecoder.d(583), view, resourceUrl);
            }

            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                CreativeInfoManager.onWebViewPageFinished(StringDecoder.d(583), view, pageUrl);
            }

            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Returning true tells the WebView the render process loss is handled here, so the
                // app process is not terminated by it.
                return true;
            }

            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = super.shouldInterceptRequest(view, request);
                return CreativeInfoManager.onWebViewResponseWithHeaders(StringDecoder.d(583), view, request, response);
            }

            public WebResourceResponse shouldInterceptRequest(WebView view, String requestUrl) {
                WebResourceResponse response = super.shouldInterceptRequest(view, requestUrl);
                return CreativeInfoManager.onWebViewResponse(StringDecoder.d(583), view, requestUrl, response);
            }
        });

        configureWebView(webView);

        // A fixed query parameter is appended to the chosen URL before loading.
        Uri uri = Uri.parse(url).buildUpon().appendQueryParameter(StringDecoder.d(27694), StringDecoder.d(21)).build();
        jsBridge = new BridgeHost(webView.getContext());
        // Registering this object as load listener is what later triggers release when loading
        // ends.
        jsBridge.setWebView(webView).setLoadListener(this).attachWebView(webView);
        WebViewManager.getInstance().bindJsListener(webView, jsBridge);
        webView.loadUrl(uri.toString());

    }

    @Override
    public void release() {
        if (secondary) {
            // Secondary views are released; default views are recycled back into the
            // WebViewManager pool.
            WebViewManager.getInstance().releaseView(webView);
        } else {
            WebViewManager.getInstance().recycleView(webView);
        }
        try {
            remaining.get();
            remaining.decrementAndGet();
            // Example: a chain started with 3 drops to 2 here and queues a successor seeded with
            // 2, then 1, stopping when a release reaches 0.
            if (remaining.get() > 0 && messageQueue != null) {
                // 空闲时继续预加载下一个
                messageQueue.addIdleHandler(new MessageQueue.IdleHandler() {
                    public boolean queueIdle() {
                        new WebPreloader(
                                WebPreloader.getRemaining(WebPreloader.this).get(),
                                WebPreloader.getSecondary(WebPreloader.this),
                                WebPreloader.getMessageQueue(WebPreloader.this)
                        ).preload();
                        // Returning false removes the idle handler after it starts one successor.
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static boolean getSecondary(WebPreloader preloader) {
        return preloader.secondary;
    }

    public static MessageQueue getMessageQueue(WebPreloader preloader) {
        return preloader.messageQueue;
    }

    public static AtomicInteger getRemaining(WebPreloader preloader) {
        return preloader.remaining;
    }

}
