package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel;
import com.bytedance.sdk.component.utils.qtr;
import com.bytedance.sdk.component.utils.yl;
import com.bytedance.sdk.openadsdk.report.mxq;
import com.bytedance.sdk.openadsdk.core.fq;
import com.bytedance.sdk.openadsdk.core.model.kn;
import com.bytedance.sdk.openadsdk.core.model.pk;
import com.bytedance.sdk.openadsdk.core.model.tq;
import com.bytedance.sdk.openadsdk.core.pwv;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.ih;
import com.bytedance.sdk.openadsdk.utils.ryn;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import text.concat.BuilderConcat;
import text.concat.PairConcat;

public class RewardWebController implements com.bytedance.sdk.openadsdk.bz.cc {

    private final com.bytedance.sdk.openadsdk.component.reward.nb.nb rewardContext;
    pwv webWidget;
    private com.bytedance.sdk.component.icm.on webView;
    protected String landingUrl;

    private View actionView;
    private View contentView;
    com.bytedance.sdk.openadsdk.bjc.bz jsBridge;
    private com.bytedance.sdk.openadsdk.core.widget.nb.on.nb webContainer;
    private com.bytedance.sdk.openadsdk.core.widget.nb.bme webClient;
    private ILoader loader;
    private String loaderUrl;
    protected com.bytedance.sdk.openadsdk.bjc.bjc.bme pageEventCallback;
    protected boolean pageVisible = true;
    private com.bytedance.sdk.openadsdk.common.bme landingHolder;

    private float moveDistanceX = -1;
    private float moveDistanceY = -1;
    private float touchDownX;
    private float touchDownY;
    private long touchDownTime;
    private boolean pageLoaded;
    private boolean jsInjected;
    private boolean closeRequested;
    SparseArray<com.bytedance.sdk.openadsdk.core.hkl.hkl.nb> touchRecords;
    private int cacheCount;
    private boolean possibleClick;
    private boolean clickTracked = false;
    private boolean rewardFinished;
    private boolean trackingEnabled = true;
    /**
     * -1 means timing has not started. Only onRewardEnd starts it. onPause folds the running span
     * into playDuration and sets this to 0, and onResume restarts timing only from 0, so pausing
     * and resuming before the reward ends never starts the clock.
     */
    private long pauseStartTime = -1;
    private long playDuration;
    private final String sourceId;
    private final boolean isVideoSource;

    private boolean initialized;
    private int viewWidth;
    private int pageType;
    private int viewHeight;
    private boolean endCardShown;
    private long initDuration = 0;

    private final AtomicBoolean readyFlag = new AtomicBoolean(true);
    int errorCode = 0;
    String errorMessage = "";
    boolean skipEndCard = false;
    private boolean pageLoading = false;

    public RewardWebController(com.bytedance.sdk.openadsdk.component.reward.nb.nb ctx) {
        this.rewardContext = ctx;
        this.sourceId = ctx.bme;
        this.isVideoSource = ctx.bjc;
        this.touchRecords = new SparseArray<>();
    }

    private boolean urlVerified;
    private boolean finishedLoading;

    /**
     * Holds its own reference to the web view, so onDestroy clearing the controller's field does
     * not clear it. A null view makes both calls no-ops.
     */
    public static class WebViewCallback implements com.bytedance.sdk.openadsdk.bz.fn {

        private final com.bytedance.sdk.component.icm.on webView;

        private WebViewCallback(com.bytedance.sdk.component.icm.on webView) {
            this.webView = webView;
        }

        @Override
        public void nb() {
            com.bytedance.sdk.component.icm.on wv = this.webView;
            if (wv == null) return;
            wv.uf();
        }

        @Override
        public void feh() {
            com.bytedance.sdk.component.icm.on wv = this.webView;
            if (wv == null) return;
            wv.fq();
        }
    }

    public static class ViewSizeProvider implements com.bytedance.sdk.openadsdk.bz.nb {

        private final View view;

        public ViewSizeProvider(View view) {
            this.view = view;
        }

        @Override
        public int nb() {
            // Falls back to the screen-size helpers when the view is null or not yet measured.
            // Before the first layout, getMeasuredHeight() is 0.
            int height = view != null ? view.getMeasuredHeight() : -1;
            return height > 0 ? height : ryn.bme(fq.nb());
        }

        @Override
        public int feh() {
            int width = view != null ? view.getMeasuredWidth() : -1;
            return width > 0 ? width : ryn.hkl(fq.nb());
        }
    }

    /**
     * Pending messages 600, 700 and 900 are removed so that queued countdown steps do not fire
     * after the finish.
     */
    private void finishRewardPage() {
        this.rewardFinished = true;
        this.closeRequested = false;

        rewardContext.bg.removeMessages(600);
        rewardContext.bg.removeMessages(700);
        rewardContext.bg.removeMessages(900);

        rewardContext.wc.bjc(false);

        rewardContext.gl.set(true);

        rewardContext.bqb.bz();
        pk ad = rewardContext.feh;
        ad.yb();
        if (!ad.yb() && ih.cc(kn.nb(ad))) {
            final View clickView = rewardContext.pwv.fn();
            final View.OnClickListener oldListener = (View.OnClickListener) clickView.getTag(clickView.getId());

            // The handler is swapped in only when the original listener was stored as a tag under
            // the view's own id. Otherwise clicks keep their current handling.
            if (oldListener != null) {

                // The same object handles both touch and click, so the original listener must be
                // restored on both; LandingClickHandler does that.
                final LandingClickHandler newListener = new LandingClickHandler(rewardContext, clickView, oldListener);
                clickView.setOnClickListener(newListener);
                clickView.setOnTouchListener(newListener);
            }
        }
    }

    // Runs the task at most once per 100 ms.
    boolean runThrottled(Runnable task) {
        long now = System.currentTimeMillis();
        // Returns false when the task is skipped. Wall-clock time is used, so if the clock goes
        // back, calls are skipped until 100 ms past the stored time.
        if (now - lastThrottleTime < 100L) return false;
        this.lastThrottleTime = now;
        if (task != null) task.run();
        return true;
    }

    /**
     * An empty URL counts as skippable. Otherwise a URL is skipped only for tv() ads, and only
     * when it ends with the decoded suffix.
     */
    private boolean shouldSkipUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        return rewardContext.feh.tv() && url.endsWith(StringDecoder.d(4054));
    }

    private long lastThrottleTime = 0;
    private volatile int errorCount = 0;
    private int preloadState = -1;
    private volatile int requestCount = 0;
    private volatile int hitCount = 0;
    public boolean loadSuccess = false;
    private int visibilityState = -1;

    void notifyRewardVerify(int progress, com.bytedance.sdk.openadsdk.core.jt.bjc.feh callback) {
        rewardContext.tq.get();

        final com.bytedance.sdk.openadsdk.activity.single.cc host = rewardContext.nuy;
        if (host == null || !host.ekn) {
            return;
        }

        // The flag is set even when the callback does not fire (oml false, tq.bz false or no
        // callback), so callback.bme() runs at most once per flag lifetime. If the host is missing
        // or not ekn, the flag stays untouched and a later call can still fire.
        if (!rewardContext.tq.get()) {
            rewardContext.tq.set(true);
            if (rewardContext.oml && tq.bz(rewardContext.feh) && callback != null) {
                callback.bme();
            }
        }
    }

    private void setupWebView(final String url, final PageLoadListener onWebPageLoad) {
        final pk ad = rewardContext.feh;
        if (webView == null || webView.getWebView() == null) {
            return;
        }

        // The bridge must exist before the web client and chrome client, since both receive it and
        // the callbacks read it.
        this.jsBridge = new com.bytedance.sdk.openadsdk.bjc.bz(ad, webView.getWebView(), new com.bytedance.sdk.openadsdk.bjc.ekn() {
            @Override
            public void nb(int reason) {
                if (!TextUtils.isEmpty(loaderUrl)) {
                    com.bytedance.sdk.openadsdk.bjc.hkl.nb.nb(cacheCount, errorCount, hitCount, requestCount - hitCount,
                            ad, StringDecoder.d(13785), reason);
                }
            }
        }, preloadState).feh(true);
        this.webContainer = jsBridge.nb;

        // With the query flag, every tag passed on here is the fixed decoded string instead of the
        // caller's url.
        jsBridge.nb(hasQueryFlag() ? StringDecoder.d(13785) : url);
        jsBridge.feh(sourceId);
        jsBridge.hkl(true);

        webView.getWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (jsBridge != null) {
                    jsBridge.feh(scrollY);
                }
            }
        });

        com.bytedance.sdk.openadsdk.component.reward.nb.cc holder = rewardContext.pk;
        if (holder != null) {
            jsBridge.nb(holder.nb());
        }

        landingHolder = ih.nb(ad, webView, rewardContext.ih, sourceId);
        if (landingHolder != null) {
            landingHolder.nb(hasQueryFlag() ? StringDecoder.d(13785) : url);
        }
        if (hasQueryFlag()) {
            ih.nb(ad, webView);
        }

        webClient = new com.bytedance.sdk.openadsdk.core.widget.nb.bme(fq.nb(), webWidget, ad.nxb(), landingHolder, jsBridge, ad.tv()) {
            @Override
            public void onLoadResource(WebView wv, String url2) {
                super.onLoadResource(wv, url2);
                CreativeInfoManager.onResourceLoaded(StringDecoder.d(583), wv, url2);
            }

            @Override
            public void onPageFinished(WebView wv, String url2) {
                Logger.d(StringDecoder.d(73020));
                StringDecoder.d(583);
                CreativeInfoManager.onWebViewPageFinished(StringDecoder.d(583), wv, url2);
                safedkOnPageFinished(wv, url2);
            }

            public void safedkOnPageFinished(WebView webView, String url2) {
                super.onPageFinished(webView, url2);

                // Cleared so that the next loadLandingPage call loads the page again instead of
                // returning early.
                jsInjected = false;

                pageLoaded = true;
                notifyRewardVerify(100, rewardContext.ryn);

                if (rewardContext.yv.tq()) {
                    View clickView = rewardContext.pwv.fn();
                    if (clickView instanceof com.bytedance.sdk.openadsdk.core.on.bjc) {
                        int gifId = qtr.bjc(rewardContext.to, StringDecoder.d(8395));
                        ((com.bytedance.sdk.openadsdk.core.on.bjc) clickView).setImageResource(gifId);
                    }
                }

                // Registered on every page finish and unregistered in onDestroy.
                DeviceUtils.AudioInfoReceiver.nb(RewardWebController.this);
                // Baseline for the transitions in hkl(int). Until the first page finishes it stays
                // -1, which counts as "not above 0".
                visibilityState = DeviceUtils.uym();

                final com.bytedance.sdk.openadsdk.bjc.bjc.on callback = pageEventCallback;
                if (callback != null) {
                    callback.bme();
                }

                if (onWebPageLoad != null) {
                    onWebPageLoad.onPageLoaded(webView, url2);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url2, final Bitmap bitmap) {
                super.onPageStarted(webView, url2, bitmap);

                final com.bytedance.sdk.openadsdk.bjc.bjc.on callback = pageEventCallback;
                if (callback != null) {
                    callback.bjc();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                if (error != null && request != null && request.getUrl() != null) {
                    String sb = StringDecoder.d(73021) +
                            error.getDescription() +
                            StringDecoder.d(73022) +
                            request.getUrl().toString();
                    Log.i(StringDecoder.d(73023), sb);
                }

                // A skipped URL returns before the main-frame handling, so it never clears
                // readyFlag and never reaches pageEventCallback.
                if (request != null && request.getUrl() != null && shouldSkipUrl(request.getUrl().toString())) {
                    return;
                }

                if (error != null && request != null && request.isForMainFrame()) {
                    error.getErrorCode();
                    String.valueOf(error.getDescription());
                    String.valueOf(request.getUrl());
                }

                // A null request is treated as main frame. Only main-frame failures clear
                // readyFlag. Nothing shown sets it back to true, so one failure keeps isReady()
                // and isPageReady() false.
                if (request == null || request.isForMainFrame()) {
                    readyFlag.set(false);
                    jsInjected = false;

                    notifyRewardVerify(error != null ? error.getErrorCode() : -1, rewardContext.ryn);
                }

                if (pageEventCallback != null) {
                    try {
                        final JSONObject obj = new JSONObject();
                        // A null error still notifies the callback, with an empty object.
                        if (error != null) {
                            obj.put(StringDecoder.d(395), error.getErrorCode());
                            obj.put(StringDecoder.d(2546), error.getDescription());
                        }
                        pageEventCallback.nb(obj);
                    } catch (JSONException ignored) {
                    }
                }

                // Overwritten by every error that is not skipped, sub-resource errors included, so
                // this holds the latest failure rather than the main-frame one.
                if (error != null) {
                    RewardWebController.this.errorCode = error.getErrorCode();
                    RewardWebController.this.errorMessage = String.valueOf(error.getDescription());
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                request.isForMainFrame();
                request.getUrl();
                errorResponse.getStatusCode();

                if (request.getUrl() != null) {
                    String sb = StringDecoder.d(73024) + request.getUrl().toString();
                    Log.i(StringDecoder.d(73023), sb);
                }

                // For a main-frame HTTP error, errorCode becomes the HTTP status, for example 404.
                if (request.isForMainFrame()) {
                    readyFlag.set(false);
                    jsInjected = false;

                    RewardWebController.this.errorCode = errorResponse.getStatusCode();
                    RewardWebController.this.errorMessage = StringDecoder.d(6759);

                    notifyRewardVerify(RewardWebController.this.errorCode, rewardContext.ryn);
                }

                if (pageEventCallback != null) {
                    try {
                        final JSONObject obj = new JSONObject();
                        obj.put(StringDecoder.d(395), errorResponse.getStatusCode());
                        obj.put(StringDecoder.d(2546), errorResponse.getReasonPhrase());
                        pageEventCallback.nb(obj);
                    } catch (JSONException ignored) {
                    }
                }

                // The base handler runs after the local bookkeeping here, unlike the other
                // overrides, which call it first.
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @SuppressWarnings("deprecation")
            public WebResourceResponse safedkShouldInterceptUrl(WebView view, String url2) {
                try {
                    String llm = loaderUrl;
                    // Loader lookup happens only after loadLandingPage has set loaderUrl, and that
                    // requires the query flag. Otherwise the request goes straight to the default
                    // handling.
                    if (TextUtils.isEmpty(llm)) {
                        return super.shouldInterceptRequest(view, url2);
                    }

                    // These counters are read in the bridge callback as hits and misses. For
                    // example, 10 requests with 7 hits report 3 misses. They are volatile because
                    // shouldInterceptRequest runs off the UI thread.
                    requestCount++;

                    WebResourceResponseModel WebResourceResponseModel =
                            com.bytedance.sdk.openadsdk.uym.feh.nb().nb(loader, loaderUrl, url2);
                    if (WebResourceResponseModel != null && WebResourceResponseModel.getWebResourceResponse() != null) {
                        hitCount += 1;
                        return WebResourceResponseModel.getWebResourceResponse();
                    }

                    // A result with getMsg() == 2 is counted in errorCount. Any other miss counts
                    // only as a request.
                    if (WebResourceResponseModel != null && WebResourceResponseModel.getMsg() == 2) {
                        errorCount += 1;
                    }
                } catch (Throwable e) {
                    com.bytedance.sdk.component.utils.tq.nb(StringDecoder.d(73023), StringDecoder.d(620), e);
                }

                return super.shouldInterceptRequest(view, url2);
            }

            public WebResourceResponse safedkShouldInterceptWebRequest(WebView webView, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    // Routed through the String overload, so both paths share the loader lookup
                    // and the counters. A null URL or any throw falls back to the default
                    // handling.
                    return shouldInterceptRequest(webView, url);
                } catch (Throwable e) {
                    com.bytedance.sdk.component.utils.tq.nb(StringDecoder.d(73023), StringDecoder.d(73025), e);
                }
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                Logger.d(StringDecoder.d(73027));
                StringDecoder.d(583);
                WebResourceResponse response = safedkShouldInterceptUrl(webView, s);
                return CreativeInfoManager.onWebViewResponse(StringDecoder.d(583), webView, s, response);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                Logger.d(StringDecoder.d(73026));
                StringDecoder.d(583);
                WebResourceResponse response = safedkShouldInterceptWebRequest(webView, webResourceRequest);
                return CreativeInfoManager.onWebViewResponseWithHeaders(StringDecoder.d(583), webView, webResourceRequest, response);
            }
        };

        webView.setWebViewClient(webClient);
        webClient.nb(ad);
        webClient.nb(isVideoSource ? StringDecoder.d(8706) : StringDecoder.d(8705));

        // Touch tracking is attached only for tv() ads.
        if (ad.tv() && webView != null && webView.getWebView() != null) {
            webView.getWebView().setOnTouchListener(new RewardTouchListener(RewardWebController.this, ad));
        }

        if (webView != null) {
            webView.setWebChromeClient(new com.bytedance.sdk.openadsdk.core.widget.nb.bjc(webWidget, jsBridge, landingHolder) {
                @Override
                public void onProgressChanged(WebView webView, int progress) {
                    super.onProgressChanged(webView, progress);
                }
            });
        }

        // Settings are applied after the clients are set. Software layering follows.
        configureWebView(webView);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.WHITE);
        webView.setDisplayZoomControls(false);
    }

    private com.bytedance.sdk.openadsdk.bjc.bjc.bme createEventCallback() {
        final pk ad = rewardContext.feh;
        String sourceStr = isVideoSource ? StringDecoder.d(8706) : StringDecoder.d(8705);
        return new mxq(2, sourceStr, ad);
    }

    public void onVisibilityChange(boolean isVisible) {
        final pk ad = rewardContext.feh;
        if (kn.feh(ad)) {
            return;
        }
        sendVisibilityChange(isVisible);
    }

    public boolean isEndCardShown() {
        return this.endCardShown;
    }

    public void tryLoadPage() {
        pk ad = rewardContext.feh;
        if (!kn.bme(ad) || !rewardContext.pd) {
            loadLandingPage();
        }
    }

    public void sendVisibilityChange(boolean isVisible) {
        // Skipped when there is no widget or the activity is finishing. JSON or widget errors are
        // dropped.
        if (webWidget != null && !rewardContext.ih.isFinishing()) {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.d(14134), isVisible);
                webWidget.nb(StringDecoder.d(14135), json);
            } catch (Exception exception) {
            }
        }
    }

    public boolean isReady() {
        return readyFlag.get();
    }

    public com.bytedance.sdk.component.icm.on getWebView() {
        return this.webView;
    }

    public boolean hasQueryFlag() {
        String url = this.landingUrl;
        // Only the presence of the parameter name is checked; its value is ignored. A null URL is
        // false. Opaque URIs make getQueryParameterNames throw, which is caught and also gives
        // false.
        if (url == null) return false;
        try {
            Uri u = Uri.parse(url);
            Set<String> names = u.getQueryParameterNames();
            return names.contains(StringDecoder.d(73034));
        } catch (Exception e) {
            return false;
        }
    }

    public void notifyPageHidden() {
        com.bytedance.sdk.openadsdk.bjc.bjc.hkl callback = this.pageEventCallback;
        if (callback != null) {
            callback.uym();
        }
    }

    public void bindViews() {
        contentView = rewardContext.ih.findViewById(android.R.id.content);
        this.webView = (com.bytedance.sdk.component.icm.on) rewardContext.hg.findViewById(com.bytedance.sdk.openadsdk.utils.gl.gl);

        // A web view that is missing or not pk.feh is set to GONE. The layout listener below then
        // sends no size, because it sends only while visible.
        if (this.webView != null && pk.feh(rewardContext.feh)) {
            this.webView.bme();
        } else {
            ryn.nb(this.webView, View.GONE);
        }

        if (this.webView != null) {
            this.webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (webView != null && webView.getViewTreeObserver() != null) {
                        // Removed on the first layout, so the size is sent at most once.
                        webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final int width = webView.getMeasuredWidth();
                        final int height = webView.getMeasuredHeight();

                        if (webView.getVisibility() == View.VISIBLE) {
                            sendSize(width, height);
                        }
                    }
                }
            });
        }
    }

    public void updateProgress(int progress) {
        com.bytedance.sdk.openadsdk.bjc.bjc.feh callback = pageEventCallback;
        if (callback != null) {
            callback.nb(progress);
            pageEventCallback.hkl();
        }
    }

    public void sendVisibility(pwv widget, boolean visible) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.d(14090), visible ? 1 : 0);
            widget.nb(StringDecoder.d(14091), json);
        } catch (Exception exception) {
        }
    }

    public void setWidgetVisible(boolean visible) {
        applyWidgetVisible(this.webWidget, visible);
    }

    public void resolveLandingUrl() {
        final pk ad = rewardContext.feh;
        String url = ad.cc();
        // Falls back when the ad URL is empty, when there is no host, or when both host checks
        // fail. Ads matching kn.bme use the meta URL, or the current landingUrl if the meta is
        // missing.
        if (TextUtils.isEmpty(url) || rewardContext.nuy == null || (!rewardContext.nuy.ih() && !rewardContext.nuy.bg().qqv())) {
            if (kn.bme(ad)) {
                com.bykv.vk.openvk.nb.nb.nb.hkl.feh meta = ad.ix();
                if (meta != null) {
                    url = meta.W3Tu2QsDs();
                } else {
                    url = this.landingUrl;
                }
            } else {
                url = kn.ekn(ad);
            }
        }

        url = buildLandingUrl(url, ad, viewWidth, viewHeight, pageType);
        this.landingUrl = url;
        // An empty result keeps the previous urlVerified value.
        if (!TextUtils.isEmpty(url)) {
            this.urlVerified = url.contains(StringDecoder.d(73035));
        }
    }

    /**
     * resolveLandingUrl passes viewWidth as style. Only the value 1 adds the extra parameter, and
     * it gets its own separator first.
     */
    private static String buildLandingUrl(String landingUrl, pk ad, int style, int vh, int pt) {
        float sensitivity = ad.ygx();
        if (!TextUtils.isEmpty(landingUrl)) {
            String ampersand = StringDecoder.d(4383);
            String question = StringDecoder.d(532);

            if (style == 1) {
                if (landingUrl.contains(question)) {
                    landingUrl = landingUrl + ampersand;
                } else {
                    landingUrl = landingUrl + question;
                }
                landingUrl = PairConcat.join(landingUrl, StringDecoder.d(73030));
            }

            // If the URL already contains the question string, the next parameter is joined with
            // the ampersand string; otherwise the question string starts the query.
            if (landingUrl.contains(question)) {
                landingUrl += ampersand;
            } else {
                landingUrl += question;
            }

            landingUrl += StringDecoder.d(73031) + vh +
                    StringDecoder.d(73032) + pt +
                    StringDecoder.d(73033) + sensitivity;
        }

        // Runs even for an empty URL, which skips the appended parameters.
        if (!kn.feh(ad)) {
            landingUrl = com.bytedance.sdk.openadsdk.utils.on.nb(landingUrl);
        }

        return landingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void onPause() {
        if (webView != null) {
            webView.uf();
        }
        if (this.pauseStartTime > 0L) {
            this.playDuration = playDuration + (SystemClock.elapsedRealtime() - pauseStartTime);
            this.pauseStartTime = 0L;
        }

        if (webWidget != null) {
            webWidget.nb(false);
            sendVisibility(webWidget, false);
            sendWidgetState(webWidget, true, false);
        }
    }

    @Override
    public void hkl(int visibility) {
        // Fires only on edge crossings. For example, 0 to 3 sends false, 3 to 0 sends true, and 3
        // to 5 or -1 to 0 sends nothing. The new value is always stored as the next baseline.
        if (visibilityState <= 0 && visibility > 0) {
            onVisibilityChange(false);
        } else if (visibilityState > 0 && visibility == 0) {
            onVisibilityChange(true);
        }
        visibilityState = visibility;
    }

    public void notifyWidgetVisible(boolean visible) {
        sendVisibility(this.webWidget, visible);
    }

    public boolean isFinishedLoading() {
        return finishedLoading;
    }

    public pwv getWebWidget() {
        return webWidget;
    }

    public boolean isPageReady() {
        return pageLoaded && readyFlag.get();
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public boolean isWebViewMissing() {
        return webView == null || webView.getWebView() == null;
    }

    public void onDestroy() {
        if (this.webView != null) {
            yl.nb(this.webView);
        }

        final pk ad = rewardContext.feh;

        // Reported only after at least one pause has added time. If the page was never paused, the
        // span that is still running is not reported.
        if (playDuration > 0L) {
            if (pauseStartTime > 0L) {
                this.playDuration = playDuration + (SystemClock.elapsedRealtime() - pauseStartTime);
            }

            final JSONObject extJson = new JSONObject();
            try {
                extJson.put(StringDecoder.d(73036), pk.hkl(ad) ? 7 : 0);
            } catch (Throwable ignored) {
            }

            com.bytedance.sdk.openadsdk.bjc.hkl.nb(ad, sourceId, StringDecoder.d(73037), extJson, playDuration);
        }

        // Cleared before the page callback and widget teardown run.
        this.webView = null;

        final com.bytedance.sdk.openadsdk.bjc.bjc.bme callback = pageEventCallback;
        if (callback != null && !tq.bjc(ad) && !tq.uym(ad) && !pk.hkl(ad)) {
            callback.nb(true);
            callback.mr();
        }

        if (webWidget != null) {
            webWidget.ekn();
        }

        if (jsBridge != null) {
            jsBridge.bjc(ad.tv());
        }

        DeviceUtils.AudioInfoReceiver.feh(RewardWebController.this);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void init() {
        // Runs once. The size fields must be copied before bindViews; initDuration times bindViews
        // alone and is reported later by loadLandingPage.
        if (initialized) return;
        initialized = true;
        this.viewWidth = rewardContext.cu;
        this.pageType = rewardContext.ht;
        this.viewHeight = rewardContext.rj;

        final long start = SystemClock.elapsedRealtime();
        bindViews();
        initDuration = SystemClock.elapsedRealtime() - start;
    }

    public void setWebViewAlpha(float alpha) {
        ryn.nb(this.webView, alpha);
    }

    public void setWebViewHeight(int height) {
        // Re-notifies only after the page loaded or a main-frame error. notifyRewardVerify still
        // fires at most once.
        if (pageLoaded || !readyFlag.get()) {
            notifyRewardVerify(0, rewardContext.ryn);
        }

        ryn.nb(webView, height);
        if (webView != null) {
            ryn.nb(webView.getWebView(), height);
        }

        final pk ad = rewardContext.feh;
        if (webView != null && ad.tv()) {
            webView.setLandingPage(true);
            webView.setTag(StringDecoder.d(13785));
            webView.setMaterialMeta(ad.uq());
        }
    }

    public void sendSize(int width, int height) {
        if (webWidget != null && !rewardContext.ih.isFinishing()) {
            try {
                final JSONObject obj = new JSONObject();
                obj.put(StringDecoder.d(593), width);
                obj.put(StringDecoder.d(594), height);
                webWidget.nb(StringDecoder.d(14045), obj);
            } catch (Exception exception) {
                Log.e(StringDecoder.d(73023), "", exception);
            }
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        if (webView != null && listener != null) {
            webView.setDownloadListener(listener);
        }
    }

    public void configureWebView(com.bytedance.sdk.component.icm.on view) {
        if (view == null) return;

        com.bytedance.sdk.openadsdk.core.widget.nb.hkl.nb(rewardContext.ih)
                .nb(false)
                .feh(false)
                .nb(view.getWebView());

        view.setUserAgentString(com.bytedance.sdk.openadsdk.utils.mxq.nb(view.getWebView(), 7910));
        view.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public void setupWidget(com.bytedance.sdk.openadsdk.bz.on listener, final String pt,
                            final com.bytedance.sdk.openadsdk.core.jt.bjc.feh callback) {
        // Needs bindViews to have found the web view; otherwise no widget is built and every
        // widget call becomes a no-op.
        if (webView == null) return;

        final HashMap<String, Object> nativeData = new HashMap<>();
        final pk ad = rewardContext.feh;
        nativeData.put(StringDecoder.d(683), 2);

        // Created here, so page callbacks issued before setupWidget are silently skipped.
        pageEventCallback = createEventCallback();

        webWidget = new pwv(rewardContext.ih);
        webWidget.nb(rewardContext.ryn);

        final String adExtra = ad.erb();
        webWidget.feh(webView)
                .nb(ad)
                .nb(com.bytedance.sdk.openadsdk.core.icm.nb.feh.nb(ad))
                .hkl(ad.nxb())
                .bjc(ad.ks())
                .feh(ad.an() ? 7 : 5)
                .nb(new ViewSizeProvider(webView))
                .bme(adExtra)
                .nb(webView)
                .feh(hasQueryFlag() ? StringDecoder.d(13785) : pt)
                .nb(nativeData)
                .nb(pageEventCallback)
                .nb(new com.bytedance.sdk.openadsdk.core.widget.bme() {
                    @Override
                    public void nb() {
                        if (webClient != null) {
                            webClient.hkl();
                        }
                        if (callback != null) {
                            callback.ysd();
                        }
                    }
                })
                .nb(new pwv.nb() {
                    @Override
                    public void nb() {
                        finishRewardPage();
                    }
                });

        webWidget.nb(new WebViewCallback(webView));

        webWidget.nb(rewardContext.pwv.fn())
                .nb(rewardContext.pk.hkl())
                .nb(new com.bytedance.sdk.openadsdk.bz.hkl() {
                    @Override
                    public void nb() {
                        // Marks loading finished, then simulates a click on the same view that
                        // finishRewardPage may rewire.
                        finishedLoading = true;
                        rewardContext.pwv.fn().performClick();
                    }

                    @Override
                    public void nb(boolean success, int errorCode, String message) {
                        if (success) {
                            loadSuccess = true;
                            // Replays the pending fullscreen request via the two-argument
                            // overload, with wkj as the visibility and fullscreen set to true.
                            if (possibleClick) {
                                possibleClick = false;
                                sendWidgetState(rewardContext.wkj, true);
                            }
                        }
                        if (pk.bjc(ad)) {
                            notifyLoadResult(success, errorCode, message);
                        }
                    }
                });

        // resolveLandingUrl must run before this, or the widget gets a stale or false urlVerified.
        webWidget.bjc(urlVerified);
    }

    public void applyWidgetVisible(pwv widget, boolean visible) {
        if (webWidget != null && !rewardContext.ih.isFinishing()) {
            widget.nb(visible);
        }
    }

    public void sendWidgetState(pwv widget, boolean visibility, boolean fullscreen) {
        try {
            final JSONObject json = new JSONObject();
            json.put(StringDecoder.d(14134), visibility);
            json.put(StringDecoder.d(57627), fullscreen);

            final com.bytedance.sdk.openadsdk.activity.single.cc host = rewardContext.nuy;
            if (host != null) {
                json.put(StringDecoder.d(73038), host.bg().fn());
                json.put(StringDecoder.d(8674),
                        host.po ? StringDecoder.d(9745) : StringDecoder.d(73039));
            } else {
                json.put(StringDecoder.d(8674), StringDecoder.d(9745));
            }
            widget.nb(StringDecoder.d(73040), json);

            // possibleClick is remembered for a fullscreen request made before the page loaded,
            // and replayed once after a successful widget load. A non-fullscreen call cancels it;
            // a fullscreen call after load leaves it as is.
            if (fullscreen && !pageLoaded) {
                possibleClick = true;
            } else if (!fullscreen) {
                possibleClick = false;
            }
        } catch (Exception exception) {
            return;
        }
    }

    public void sendWidgetState(boolean visibility, boolean fullscreen) {
        sendWidgetState(this.webWidget, visibility, fullscreen);
    }

    public void loadUrl(final String pt, final com.bytedance.sdk.openadsdk.core.jt.bjc.feh callback) {
        setupWebView(pt, new PageLoadListener() {
            @Override
            public void onPageLoaded(WebView wv, String url) {
                if (rewardContext.ih.isFinishing()) return;

                isReady();
            }
        });

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                rewardContext.qtr.feh();
                if (callback != null) {
                    callback.ysd();
                }
            }
        });
    }

    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
    }

    public void notifyLoadResult(boolean success, int errorCode, String message) {
        final com.bytedance.sdk.openadsdk.bjc.bjc.bjc callback = pageEventCallback;
        if (callback == null) return;

        if (success) {
            callback.feh();
        } else {
            callback.nb(errorCode, message);
        }
    }

    public void loadLandingPage() {
        pk ad = rewardContext.feh;
        String landingUrl = pk.nb(rewardContext.to, ad);
        if (!TextUtils.isEmpty(landingUrl)) {
            return;
        }
        // The loader is created once per controller, and only for an ad that is not pwv() whose
        // URL has the query flag.
        if (!(ad == null || ad.pwv() || this.loader != null)) {
            if (hasQueryFlag()) {
                this.loaderUrl = ad.zd();
                this.loader = com.bytedance.sdk.openadsdk.uym.feh.nb().feh();

                cacheCount = com.bytedance.sdk.openadsdk.uym.feh.nb().nb(this.loader, this.loaderUrl);
                // -1 until a loader lookup runs, then 2 if anything is cached and 0 otherwise. The
                // bridge got the earlier value at construction, so it is pushed again here.
                preloadState = (cacheCount > 0) ? 2 : 0;

                if (!TextUtils.isEmpty(loaderUrl) && jsBridge != null) {
                    jsBridge.nb(preloadState);
                }

                if (!TextUtils.isEmpty(loaderUrl)) {
                    com.bytedance.sdk.openadsdk.bjc.hkl.nb.nb(initDuration, ad, StringDecoder.d(13785), loader, loaderUrl);
                }
            }
        }

        // Setting skipEndCard returns before any load, and the flag is never cleared.
        if ((!TextUtils.isEmpty(this.landingUrl) && this.landingUrl.contains(StringDecoder.d(8655))) ||
                (ad != null && !ad.wkj() && tq.cc(ad)) ||
                tq.uym(ad)
        ) {
            skipEndCard = true;
            return;
        }

        String format = StringDecoder.d(73041) +
                pageVisible +
                StringDecoder.d(73042) +
                jsInjected;
        Log.d(StringDecoder.d(73023), format);

        // While hidden, nothing is loaded and jsInjected stays false, so a later call can still
        // load.
        if (!pageVisible) {
            return;
        }

        final boolean forceLoad = rewardContext.jo;
        if (this.webView != null && (forceLoad || !TextUtils.isEmpty(this.landingUrl)) && pk.feh(ad)) {
            // Prevents a second load until onPageFinished or a main-frame error clears jsInjected.
            if (jsInjected) {
                return;
            }

            String webUrl = BuilderConcat.join(new StringBuilder(), this.landingUrl, StringDecoder.d(73043));
            if (jsBridge != null) {
                jsBridge.bjc();
            }
            com.bytedance.sdk.openadsdk.utils.qtr.nb(webView, webUrl);

            jsInjected = true;
            return;
        }

        // Reached only when the page was not loaded above.
        if (pk.hkl(ad)) {
            rewardContext.zo.hkl();
        }
    }

    public void onRewardEnd(boolean skipEndCardLoading) {
        this.endCardShown = true;

        final JSONObject extJson = new JSONObject();
        final pk ad = rewardContext.feh;

        try {
            extJson.put(StringDecoder.d(73036), pk.hkl(ad) ? 7 : 0);
        } catch (Throwable ignored) {
        }

        com.bytedance.sdk.openadsdk.bjc.hkl.feh(ad, sourceId, StringDecoder.d(73044), extJson);

        // Starts the pause-time clock. From here on onPause and onResume accumulate playDuration.
        pauseStartTime = SystemClock.elapsedRealtime();

        try {
            if (pk.hkl(ad)) {
                // With skipEndCardLoading false, ads matching pk.hkl get no call here; the other
                // branch always messages the widget.
                if (skipEndCardLoading) {
                    rewardContext.zo.cc();

                    com.bytedance.sdk.openadsdk.bjc.hkl.feh(ad, sourceId, StringDecoder.d(73045), extJson);
                }
            } else {
                // A null webWidget throws here. The throw is swallowed, and the timer call below
                // still runs.
                webWidget.nb(StringDecoder.d(73046), null);
            }
        } catch (Exception exception) {
        }

        rewardContext.ee.nb(rewardContext.uym);
    }

    public void recordClickTime() {
        if (jsBridge != null) {
            jsBridge.nb(System.currentTimeMillis());
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.bz();
        }

        // Only 0 restarts timing. -1 means the reward has not ended and the clock stays off.
        if (pauseStartTime == 0L) {
            pauseStartTime = SystemClock.elapsedRealtime();
        }

        final pk ad = rewardContext.feh;

        if (webWidget != null) {
            webWidget.mr();
            if (webView != null) {
                if (webView.getVisibility() == View.VISIBLE) {
                    webWidget.nb(true);
                    sendVisibility(webWidget, true);
                    sendWidgetState(webWidget, false, true);
                    // The countdown starts only while the view is visible and the reward is not
                    // yet finished.
                    if (kn.cc(ad) && !rewardFinished && rewardContext.feh.yb()) {
                        startCountdown();
                    }
                } else {
                    webWidget.nb(false);
                    sendVisibility(webWidget, false);
                    sendWidgetState(webWidget, true, false);
                }
            }
        }

        if (jsBridge != null) {
            jsBridge.uym();
        }
    }

    public boolean isWidgetReady() {
        if (webWidget == null) return false;
        return webWidget.icm();
    }

    public void notifyPageStart() {
        final com.bytedance.sdk.openadsdk.bjc.bjc.hkl callback = pageEventCallback;
        if (callback != null) {
            callback.on();
        }
    }

    public boolean isSkipEndCard() {
        return skipEndCard;
    }

    public boolean canShowEndCard() {
        if (pk.hkl(rewardContext.feh)) {
            // Ads matching pk.hkl take readiness from zo instead of the page-load and error flags.
            return urlVerified && !endCardShown && rewardContext.zo.ekn();
        }
        return urlVerified && !endCardShown && readyFlag.get() && pageLoaded;
    }

    public void onHide() {
        final com.bytedance.sdk.openadsdk.bjc.bjc.hkl callback = pageEventCallback;
        if (callback != null) {
            callback.cc();
        }

        if (jsBridge != null) {
            jsBridge.cc();
        }
    }

    public void startCountdown() {
        // Requires webWidget; the only caller shown, onResume, checks it first. finishRewardPage
        // is queued for the same 1 s delay as message 600, and it removes 600.
        webWidget.nb(StringDecoder.d(73047), null);
        rewardContext.bg.sendEmptyMessageDelayed(600, 1000L);
        rewardContext.bg.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRewardPage();
            }
        }, 1000);
        com.bytedance.sdk.openadsdk.utils.jt timer = rewardContext.ee;
        if (timer != null) {
            timer.nb(0L);
        }
    }

    public void setCloseRequested(boolean val) {
        this.closeRequested = val;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public boolean isCloseRequested() {
        return this.closeRequested;
    }

    public void onDetach() {
        if (jsBridge != null) {
            jsBridge.bme();
        }
    }

    public void onPlayCompleted() {
        final com.bytedance.sdk.openadsdk.bjc.bjc.hkl callback = pageEventCallback;
        if (callback != null) {
            callback.icm();
        }
    }

    public boolean isRewardFinished() {
        return this.rewardFinished;
    }

    com.bytedance.sdk.openadsdk.component.reward.nb.nb getRewardContext() {
        return rewardContext;
    }

    com.bytedance.sdk.openadsdk.common.bme getLandingHolder() {
        return landingHolder;
    }

    com.bytedance.sdk.openadsdk.core.widget.nb.bme getWebClient() {
        return webClient;
    }

    View getActionView() {
        return actionView;
    }

    void setActionView(View view) {
        this.actionView = view;
    }

    View getContentView() {
        return contentView;
    }

    float getTouchDownX() {
        return touchDownX;
    }

    void setTouchDownX(float x) {
        this.touchDownX = x;
    }

    float getTouchDownY() {
        return touchDownY;
    }

    void setTouchDownY(float y) {
        this.touchDownY = y;
    }

    long getTouchDownTime() {
        return touchDownTime;
    }

    void setTouchDownTime(long time) {
        this.touchDownTime = time;
    }

    float getMoveDistanceX() {
        return moveDistanceX;
    }

    void setMoveDistanceX(float distance) {
        this.moveDistanceX = distance;
    }

    float getMoveDistanceY() {
        return moveDistanceY;
    }

    void setMoveDistanceY(float distance) {
        this.moveDistanceY = distance;
    }

    boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    void setTrackingEnabled(boolean enabled) {
        this.trackingEnabled = enabled;
    }

    boolean isClickTracked() {
        return clickTracked;
    }

    void setClickTracked(boolean tracked) {
        this.clickTracked = tracked;
    }

    boolean isVideoSource() {
        return isVideoSource;
    }

    public static class LandingClickHandler extends com.bytedance.sdk.openadsdk.core.hkl.nb
            implements com.bytedance.sdk.openadsdk.core.hkl.feh.nb {
        private final com.bytedance.sdk.openadsdk.component.reward.nb.nb context;
        private final View targetView;
        private final View.OnClickListener clickListener;

        public LandingClickHandler(com.bytedance.sdk.openadsdk.component.reward.nb.nb ctx, View clickView,
                                   View.OnClickListener origListener) {
            super(ctx.ih, ctx.feh, ctx.bme, ctx.bjc ? 7 : 5);
            this.context = ctx;
            this.targetView = clickView;
            this.clickListener = origListener;

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(StringDecoder.d(73029), true);
            // Same key and value as the nativeData map set in setupWidget.
            hashMap.put(StringDecoder.d(683), 2);
            nb(hashMap);
            nb(ctx.qtr.hkl());
            nb(this);
        }

        @Override
        public void nb(View view, float touchX, float touchY, float relX, float relY,
                       SparseArray<com.bytedance.sdk.openadsdk.core.hkl.hkl.nb> paramsMap, boolean isTouch) {
            // Once feh.yb() holds, the click goes to the original listener and the view is
            // restored, so this handler runs at most once in that state.
            if (context.feh.yb()) {
                clickListener.onClick(view);
                targetView.setOnTouchListener(null);
                targetView.setOnClickListener(clickListener);
                return;
            }

            super.nb(view, touchX, touchY, relX, relY, paramsMap, isTouch);
            context.ryn.bw();
        }

        @Override
        public void nb(View view, int what) {
            // Restores the original listener and removes this touch handler.
            targetView.setOnTouchListener(null);
            targetView.setOnClickListener(clickListener);
        }
    }

    public interface PageLoadListener {
        void onPageLoaded(WebView view, String pt);
    }
}
