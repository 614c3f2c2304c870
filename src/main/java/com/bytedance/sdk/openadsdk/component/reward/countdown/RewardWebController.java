/*
 * Runs the web page shown in a reward ad: it finds the web view, builds the landing URL with size
 * and sensitivity parameters, wires a web view client, a chrome client, a touch listener and a
 * PlayableWidget bridge, loads the page, and passes lifecycle, visibility, size and countdown
 * changes into the page as JS events. Load state is shared through fields that the web callbacks
 * write and the public checks read: readyFlag, pageLoaded and jsInjected, plus cache counters that
 * the request-intercept path updates under a lock. Calls depend on order: init must bind the web
 * view before anything else, resolveLandingUrl sets the URL that loading and the query-flag check
 * read, and setupWidget must run before loadUrl so the client and chrome client get a non-null
 * widget and event reporter. End-of-reward handling joins the handler, the top bar and the
 * countdown held by RewardContext.
 */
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
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.common.PageCallback;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.WebViewUtils;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.render.NativeAdRender;
import com.bytedance.sdk.openadsdk.core.render.motion.TouchSample;
import com.bytedance.sdk.openadsdk.core.widget.TouchImageView;
import com.bytedance.sdk.openadsdk.core.widget.web.AdWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.web.BaseWebChromeClient;
import com.bytedance.sdk.openadsdk.core.widget.web.WebViewSettings;
import com.bytedance.sdk.openadsdk.preload.PreloadManager2;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.report.WebViewTracker;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.UserAgentUtils;
import com.bytedance.sdk.openadsdk.utils.ViewIds;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import text.concat.BuilderConcat;
import text.concat.PairConcat;

/**
 * Receives volume changes through onAudioStateChanged once onPageFinished has registered it with
 * the audio receiver.
 */
public class RewardWebController implements com.bytedance.sdk.openadsdk.audio.ErrorListener {

    private final RewardContext rewardContext;
    PlayableWidget webWidget;
    private NativeWebView webView;
    protected String landingUrl;

    private View actionView;
    private View contentView;
    WebViewTracker jsBridge;
    private com.bytedance.sdk.openadsdk.core.widget.web.WebPageTracker.Callback webContainer;
    private AdWebViewClient webClient;
    private ILoader loader;
    private String loaderUrl;
    protected AdEventReporter pageEventCallback;
    /**
     * Gates loadLandingPage; starting as true lets the first call load at once.
     */
    protected boolean pageVisible = true;
    private PageCallback landingHolder;

    /**
     * -1 means no movement since the last down; RewardTouchListener resets and sums these.
     */
    private float moveDistanceX = -1;
    private float moveDistanceY = -1;
    private float touchDownX;
    private float touchDownY;
    private long touchDownTime;
    private boolean pageLoaded;
    private boolean jsInjected;
    private boolean closeRequested;
    /**
     * Replaced by RewardTouchListener on every down; the constructor's empty map keeps a sample
     * stored without a prior down from hitting null.
     */
    SparseArray<TouchSample> touchRecords;
    /**
     * Number of preloaded resources for the cache key, read in loadLandingPage and sent with the
     * hit and miss counts.
     */
    private int cacheCount;
    /**
     * Set when a fullscreen state is sent before the page has loaded, so onLoadResult can send it
     * again once loading succeeds.
     */
    private boolean possibleClick;
    private boolean clickTracked = false;
    private boolean rewardFinished;
    private boolean trackingEnabled = true;
    /**
     * -1 until onRewardEnd starts timing. onPause adds time only when this is above 0 and then
     * sets 0; onResume restarts only from exactly 0. Example: end at 10000, pause at 13000 adds
     * 3000; resume at 20000 starts again from 20000.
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

    /**
     * True until a main-frame error clears it; nothing in this class sets it back to true.
     */
    private final AtomicBoolean readyFlag = new AtomicBoolean(true);
    /**
     * Last error kept from any request not skipped by shouldSkipUrl, so a sub-resource error also
     * overwrites it.
     */
    int errorCode = 0;
    String errorMessage = "";
    /**
     * Set by loadLandingPage when the page load is skipped.
     */
    boolean skipEndCard = false;
    private boolean pageLoading = false;

    public RewardWebController(RewardContext ctx) {
        this.rewardContext = ctx;
        this.sourceId = ctx.eventTag;
        this.isVideoSource = ctx.rewardVideo;
        // Created here so the map is never null before the first touch.
        this.touchRecords = new SparseArray<>();
    }

    /**
     * Set by resolveLandingUrl and passed to the widget in setupWidget, so the URL must be
     * resolved first for the widget to get the current value; it also gates canShowEndCard.
     */
    private boolean urlVerified;
    private boolean finishedLoading;

    /**
     * Lets the widget pause and resume the web view; it does nothing when built with null.
     */
    public static class WebViewCallback implements PlayableWidget.PageController {

        private final NativeWebView webView;

        private WebViewCallback(NativeWebView webView) {
            this.webView = webView;
        }

        @Override
        public void pause() {
            NativeWebView wv = this.webView;
            if (wv == null) return;
            wv.onPause();
        }

        @Override
        public void resume() {
            NativeWebView wv = this.webView;
            if (wv == null) return;
            wv.onResume();
        }
    }

    /**
     * Reports the view's measured size, or the screen size when the view is null or not yet
     * measured: before layout a width of 0 gives the screen width.
     */
    public static class ViewSizeProvider implements PlayableWidget.SizeProvider {

        private final View view;

        public ViewSizeProvider(View view) {
            this.view = view;
        }

        @Override
        public int getHeight() {
            int height = view != null ? view.getMeasuredHeight() : -1;
            return height > 0 ? height : DisplayUtils.getScreenHeight(AppContext.getContext());
        }

        @Override
        public int getWidth() {
            int width = view != null ? view.getMeasuredWidth() : -1;
            return width > 0 ? width : DisplayUtils.getScreenWidth(AppContext.getContext());
        }
    }

    /**
     * Ends the countdown phase: drops the handler's pending 600, 700 and 900 messages so none
     * fires later (startCountdown queues 600), hides the countdown, marks the ad closeable and
     * shows skip.
     */
    private void finishRewardPage() {
        this.rewardFinished = true;
        this.closeRequested = false;

        rewardContext.handler.removeMessages(600);
        rewardContext.handler.removeMessages(700);
        rewardContext.handler.removeMessages(900);

        rewardContext.topBar.setCountdownVisible(false);

        rewardContext.closeable.set(true);

        rewardContext.topBar.showSkip();
        AdModel ad = rewardContext.adModel;
        AdModelUtils.isPageCountdown(ad);
        if (!AdModelUtils.isPageCountdown(ad) && AdModelUtils.isDownloadType(ad.getInteractionType())) {
            final View clickView = rewardContext.buttonController.getActionView();
            // The original click listener is read from a tag keyed by the view's own id; with no
            // tag, the view keeps its current listeners.
            final View.OnClickListener oldListener = (View.OnClickListener) clickView.getTag(clickView.getId());

            if (oldListener != null) {

                // One handler takes both clicks and touches and puts the original listener back
                // through handleClick or onViewAction.
                final LandingClickHandler newListener = new LandingClickHandler(rewardContext, clickView, oldListener);
                clickView.setOnClickListener(newListener);
                clickView.setOnTouchListener(newListener);
            }
        }
    }

    // Runs the task at most once per 100 ms.
    boolean runThrottled(Runnable task) {
        // A call under 100 ms after the last accepted one returns false without running; an
        // accepted call updates the time even with a null task. Calls at 1000, 1050 and 1120 run,
        // skip and run.
        long now = System.currentTimeMillis();
        if (now - lastThrottleTime < 100L) return false;
        this.lastThrottleTime = now;
        if (task != null) task.run();
        return true;
    }

    /**
     * An empty URL counts as skippable. Otherwise a URL is skipped only for touch-tracked ads, and only
     * when it ends with the decoded suffix.
     */
    private boolean shouldSkipUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        return rewardContext.adModel.isTouchTrackEnabled() && url.endsWith(StringDecoder.d(4054));
    }

    /**
     * Starts at 0, so the first runThrottled call always passes.
     */
    private long lastThrottleTime = 0;
    /**
     * These counters change only inside blocks locked on the controller, because request
     * interception is called off the main thread.
     */
    private volatile int errorCount = 0;
    /**
     * -1 until loadLandingPage sets 2 or 0; the tracker gets the current value at construction and
     * a later value through setSourceType.
     */
    private int preloadState = -1;
    private volatile int requestCount = 0;
    private volatile int hitCount = 0;
    public boolean loadSuccess = false;
    /**
     * Holds the last level from getCurrentVolume or onAudioStateChanged; -1 until the first page
     * finish.
     */
    private int visibilityState = -1;

    void notifyRewardVerify(int progress, PlayableWidget.RewardListener callback) {
        rewardContext.rewardChecked.get();

        final com.bytedance.sdk.openadsdk.activity.single.RewardVideoActivity host = rewardContext.host;
        // Returns before touching the flag, so a later call can still fire the callback.
        if (host == null || !host.isShowing()) {
            return;
        }

        // The flag is set even when the callback does not fire (pageVerifiesReward false,
        // rewardsOnPage false or no callback), so callback.onRewardVerify() runs at most once per
        // flag lifetime. If the host is missing or not showing, the flag stays untouched and a
        // later call can still fire.
        if (!rewardContext.rewardChecked.get()) {
            rewardContext.rewardChecked.set(true);
            if (rewardContext.pageVerifiesReward && AdModelUtils.rewardsOnPage(rewardContext.adModel) && callback != null) {
                callback.onRewardVerify();
            }
        }
    }

    /**
     * Builds the tracker, scroll forwarding, landing callback, web client, touch listener, chrome
     * client and settings. With no web view it returns early and leaves jsBridge and webClient
     * null, which the callers check for.
     */
    private void setupWebView(final String url, final PageLoadListener onWebPageLoad) {
        final AdModel ad = rewardContext.adModel;
        if (webView == null || webView.getWebView() == null) {
            return;
        }

        // Cache stats go out only once loadLandingPage has set loaderUrl; misses are requestCount
        // minus hitCount, so 10 requests with 7 hits give 3.
        this.jsBridge = new WebViewTracker(ad, webView.getWebView(), new com.bytedance.sdk.openadsdk.report.PageLoadListener() {
            @Override
            public void onPageLoaded(int reason) {
                if (!TextUtils.isEmpty(loaderUrl)) {
                    EventReporter.ReportHelper.reportCacheStats(cacheCount, errorCount, hitCount, requestCount - hitCount,
                            ad, StringDecoder.d(13785), reason);
                }
            }
        }, preloadState).setReportEnabled(true);
        this.webContainer = jsBridge.touchCallback;

        // The scene is a fixed label when the URL has the query flag, otherwise the string passed
        // to loadUrl.
        jsBridge.setScene(hasQueryFlag() ? StringDecoder.d(13785) : url);
        jsBridge.setEventTag(sourceId);
        jsBridge.setCustomTrack(true);

        // Forwards each new vertical scroll offset to the tracker.
        webView.getWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (jsBridge != null) {
                    jsBridge.onScroll(scrollY);
                }
            }
        });

        com.bytedance.sdk.openadsdk.sensorbridge.BridgeHost holder = rewardContext.bridgeHost;
        if (holder != null) {
            jsBridge.setRequestInfo(holder);
        }

        // May be null; the client, chrome client and touch listener receive it as it is.
        landingHolder = PageCallback.create(ad, webView, rewardContext.activity, sourceId);
        if (landingHolder != null) {
            landingHolder.setScene(hasQueryFlag() ? StringDecoder.d(13785) : url);
        }
        if (hasQueryFlag()) {
            PageCallback.markOffline(ad, webView);
        }

        // Receives webWidget as it stands now, which is null unless setupWidget has already run.
        webClient = new AdWebViewClient(AppContext.getContext(), webWidget, ad.getTargetUrl(), landingHolder, jsBridge, ad.isTouchTrackEnabled()) {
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
                // The hook sees the finish first; the state updates follow.
                safedkOnPageFinished(wv, url2);
            }

            public void safedkOnPageFinished(WebView webView, String url2) {
                super.onPageFinished(webView, url2);

                // Clearing this lets a later loadLandingPage call load the page again.
                jsInjected = false;

                // Set before the reward check, so setWebViewHeight and isPageReady see the page as
                // loaded from here on.
                pageLoaded = true;
                notifyRewardVerify(100, rewardContext.rewardListener);

                // For playable ads, a TouchImageView action view gets a new drawable once the page
                // is ready.
                if (rewardContext.playableController.isPlayable()) {
                    View clickView = rewardContext.buttonController.getActionView();
                    if (clickView instanceof TouchImageView) {
                        int gifId = ResourceHelper.getDrawableId(rewardContext.appContext, StringDecoder.d(8395));
                        ((TouchImageView) clickView).setImageResource(gifId);
                    }
                }

                // Registration waits for the page finish; seeding the level here makes the first
                // volume change compare against the real level instead of -1.
                DeviceUtils.AudioInfoReceiver.register(RewardWebController.this);
                visibilityState = DeviceUtils.getCurrentVolume();

                final AdEventReporter callback = pageEventCallback;
                if (callback != null) {
                    callback.reportFinish();
                }

                // The listener passed in by loadUrl gets the page only after the reporter has
                // logged the finish.
                if (onWebPageLoad != null) {
                    onWebPageLoad.onPageLoaded(webView, url2);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url2, final Bitmap bitmap) {
                super.onPageStarted(webView, url2, bitmap);

                final AdEventReporter callback = pageEventCallback;
                if (callback != null) {
                    callback.reportLoad();
                }
            }

            // The older error callback only forwards to the parent; state changes come only from
            // the request-based overload below.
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

                // Skipped URLs return after logging and before any state change, so such an error
                // leaves readyFlag set.
                if (request != null && request.getUrl() != null && shouldSkipUrl(request.getUrl().toString())) {
                    return;
                }

                if (error != null && request != null && request.isForMainFrame()) {
                    error.getErrorCode();
                    String.valueOf(error.getDescription());
                    String.valueOf(request.getUrl());
                }

                // A null request counts as main frame: readyFlag is cleared for good, jsInjected
                // is cleared so loadLandingPage may try again, and the reward check gets the error
                // code or -1.
                if (request == null || request.isForMainFrame()) {
                    readyFlag.set(false);
                    jsInjected = false;

                    notifyRewardVerify(error != null ? error.getErrorCode() : -1, rewardContext.rewardListener);
                }

                // With a null error an empty object is still reported.
                if (pageEventCallback != null) {
                    try {
                        final JSONObject obj = new JSONObject();
                        if (error != null) {
                            obj.put(StringDecoder.d(395), error.getErrorCode());
                            obj.put(StringDecoder.d(2546), error.getDescription());
                        }
                        pageEventCallback.reportExtras(obj);
                    } catch (JSONException ignored) {
                    }
                }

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

                // Only a main-frame HTTP error clears readyFlag; errorCode then holds the HTTP
                // status, for example 404. Sub-resource HTTP errors are only logged and reported
                // as extras.
                if (request.isForMainFrame()) {
                    readyFlag.set(false);
                    jsInjected = false;

                    RewardWebController.this.errorCode = errorResponse.getStatusCode();
                    RewardWebController.this.errorMessage = StringDecoder.d(6759);

                    notifyRewardVerify(RewardWebController.this.errorCode, rewardContext.rewardListener);
                }

                if (pageEventCallback != null) {
                    try {
                        final JSONObject obj = new JSONObject();
                        obj.put(StringDecoder.d(395), errorResponse.getStatusCode());
                        obj.put(StringDecoder.d(2546), errorResponse.getReasonPhrase());
                        pageEventCallback.reportExtras(obj);
                    } catch (JSONException ignored) {
                    }
                }

                // The parent runs last, after this controller's state is updated.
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
                    if (TextUtils.isEmpty(llm)) {
                        return super.shouldInterceptRequest(view, url2);
                    }

                    // All three counters share the controller as their lock.
                    synchronized (RewardWebController.this) {
                        requestCount++;
                    }

                    WebResourceResponseModel WebResourceResponseModel =
                            PreloadManager2.getInstance().findResource(loader, loaderUrl, url2);
                    if (WebResourceResponseModel != null && WebResourceResponseModel.getWebResourceResponse() != null) {
                        synchronized (RewardWebController.this) {
                            hitCount += 1;
                        }
                        return WebResourceResponseModel.getWebResourceResponse();
                    }

                    // A result with msg 2 and no response counts as an error; a null result counts
                    // as neither, so it appears only as a miss.
                    if (WebResourceResponseModel != null && WebResourceResponseModel.getMsg() == 2) {
                        synchronized (RewardWebController.this) {
                            errorCount += 1;
                        }
                    }
                } catch (Throwable e) {
                    LogUtils2.logError(StringDecoder.d(73023), StringDecoder.d(620), e);
                }

                return super.shouldInterceptRequest(view, url2);
            }

            // Converts the request to its URL and goes through the string overload, hook included,
            // so each request updates the counters once; if that throws, the parent's request
            // overload answers.
            public WebResourceResponse safedkShouldInterceptWebRequest(WebView webView, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    return shouldInterceptRequest(webView, url);
                } catch (Throwable e) {
                    LogUtils2.logError(StringDecoder.d(73023), StringDecoder.d(73025), e);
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

        // The client is attached before its ad model and tag are set.
        webView.setWebViewClient(webClient);
        webClient.setMaterialMeta(ad);
        webClient.setTag(isVideoSource ? StringDecoder.d(8706) : StringDecoder.d(8705));

        // Touch tracking is attached only for touch-tracked ads.
        if (ad.isTouchTrackEnabled() && webView != null && webView.getWebView() != null) {
            webView.getWebView().setOnTouchListener(new RewardTouchListener(RewardWebController.this, ad));
        }

        if (webView != null) {
            // The chrome client only forwards progress to its parent.
            webView.setWebChromeClient(new BaseWebChromeClient(webWidget, jsBridge, landingHolder) {
                @Override
                public void onProgressChanged(WebView webView, int progress) {
                    super.onProgressChanged(webView, progress);
                }
            });
        }

        // Layer type, background and zoom controls are set after the shared settings are applied.
        configureWebView(webView);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.WHITE);
        webView.setDisplayZoomControls(false);
    }

    /**
     * Each call builds a new reporter, so every setupWidget call replaces pageEventCallback.
     */
    private AdEventReporter createEventCallback() {
        final AdModel ad = rewardContext.adModel;
        String sourceStr = isVideoSource ? StringDecoder.d(8706) : StringDecoder.d(8705);
        return new AdEventReporter(2, sourceStr, ad);
    }

    /**
     * Ads with a third-party page get no visibility events.
     */
    public void onVisibilityChange(boolean isVisible) {
        final AdModel ad = rewardContext.adModel;
        if (AdModelUtils.isThirdPartyPage(ad)) {
            return;
        }
        sendVisibilityChange(isVisible);
    }

    public boolean isEndCardShown() {
        return this.endCardShown;
    }

    /**
     * Skips loading only when the ad uses the video page and the load is deferred; any other
     * combination loads.
     */
    public void tryLoadPage() {
        AdModel ad = rewardContext.adModel;
        if (!AdModelUtils.usesVideoPage(ad) || !rewardContext.pageLoadDeferred) {
            loadLandingPage();
        }
    }

    public void sendVisibilityChange(boolean isVisible) {
        // Does nothing with no widget or a finishing activity; JSON errors are swallowed.
        if (webWidget != null && !rewardContext.activity.isFinishing()) {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.d(14134), isVisible);
                webWidget.onJsEvent(StringDecoder.d(14135), json);
            } catch (Exception exception) {
            }
        }
    }

    public boolean isReady() {
        return readyFlag.get();
    }

    public NativeWebView getWebView() {
        return this.webView;
    }

    /**
     * Checks only that the query parameter name is present, not its value. A null URL gives false,
     * and so does a URL that throws during parsing (getQueryParameterNames throws for a
     * non-hierarchical URI such as a mailto link).
     */
    public boolean hasQueryFlag() {
        String url = this.landingUrl;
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
        AdEventReporter callback = this.pageEventCallback;
        if (callback != null) {
            callback.reportClose();
        }
    }

    public void bindViews() {
        contentView = rewardContext.activity.findViewById(android.R.id.content);
        this.webView = (NativeWebView) rewardContext.rootView.findViewById(ViewIds.REWARD_WEB_VIEW);

        // A web view that is missing or without a web page is set to GONE. The layout listener below then
        // sends no size, because it sends only while visible.
        if (this.webView != null && AdModelUtils.hasWebPage(rewardContext.adModel)) {
            this.webView.init();
        } else {
            DisplayUtils.setDisplayMode(this.webView, View.GONE);
        }

        if (this.webView != null) {
            // The listener removes itself on the first layout, so at most one size is sent;
            // sendSize does nothing if setupWidget has not run by then.
            this.webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (webView != null && webView.getViewTreeObserver() != null) {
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

    /**
     * Reports play state and then duration, only when a reporter exists.
     */
    public void updateProgress(int progress) {
        AdEventReporter callback = pageEventCallback;
        if (callback != null) {
            callback.reportPlayState(progress);
            pageEventCallback.reportDuration();
        }
    }

    /**
     * A null widget throws inside the try and is ignored, so the call silently does nothing.
     */
    public void sendVisibility(PlayableWidget widget, boolean visible) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.d(14090), visible ? 1 : 0);
            widget.onJsEvent(StringDecoder.d(14091), json);
        } catch (Exception exception) {
        }
    }

    public void setWidgetVisible(boolean visible) {
        applyWidgetVisible(this.webWidget, visible);
    }

    public void resolveLandingUrl() {
        final AdModel ad = rewardContext.adModel;
        String url = ad.getWebUrl();
        // Falls back when the ad URL is empty, when there is no host, or when both host checks
        // fail. Ads matching usesVideoPage use the video's page URL, or the current landingUrl if the meta is
        // missing.
        if (TextUtils.isEmpty(url) || rewardContext.host == null || (!rewardContext.host.isPageOnly() && !rewardContext.host.getPlayer().isFinished())) {
            if (AdModelUtils.usesVideoPage(ad)) {
                com.bykv.vk.openvk.video.core.api.model.VideoInfo meta = ad.getVideoInfo();
                if (meta != null) {
                    url = meta.getPageUrl();
                } else {
                    url = this.landingUrl;
                }
            } else {
                url = ad.getLandingUrl();
            }
        }

        // The decorated URL replaces landingUrl; an empty result leaves urlVerified with its
        // previous value.
        url = buildLandingUrl(url, ad, viewWidth, viewHeight, pageType);
        this.landingUrl = url;
        if (!TextUtils.isEmpty(url)) {
            this.urlVerified = url.contains(StringDecoder.d(73035));
        }
    }

    /**
     * The argument named style receives viewWidth, which init fills from pageStyle. For style 1 an
     * extra fixed parameter comes first; then the vh, pt and sensitivity values are always added.
     * For style 1 the second check always finds question, because the first step either found it
     * or appended it, so ampersand follows.
     */
    private static String buildLandingUrl(String landingUrl, AdModel ad, int style, int vh, int pt) {
        float sensitivity = ad.getTouchSensitivity();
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

            if (landingUrl.contains(question)) {
                landingUrl += ampersand;
            } else {
                landingUrl += question;
            }

            landingUrl += StringDecoder.d(73031) + vh +
                    StringDecoder.d(73032) + pt +
                    StringDecoder.d(73033) + sensitivity;
        }

        // Runs for every ad that is not a third-party page, whether or not the URL is empty.
        if (!AdModelUtils.isThirdPartyPage(ad)) {
            landingUrl = com.bytedance.sdk.openadsdk.utils.LandingPageUtils.appendSdkVersion(landingUrl);
        }

        return landingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Adds the running segment and sets the start to 0 to mark a pause. The widget then gets a
     * hidden event and a state with visibility true and fullscreen false, which also clears
     * possibleClick.
     */
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        if (this.pauseStartTime > 0L) {
            this.playDuration = playDuration + (SystemClock.elapsedRealtime() - pauseStartTime);
            this.pauseStartTime = 0L;
        }

        if (webWidget != null) {
            webWidget.setVisible(false);
            sendVisibility(webWidget, false);
            sendWidgetState(webWidget, true, false);
        }
    }

    @Override
    public void onAudioStateChanged(int visibility) {
        // Moving from 0 or below to above 0 sends hidden; moving from above 0 to 0 sends visible.
        // Volumes 0, 5, 3, 0 send hidden, nothing, then visible; the first positive level after -1
        // also sends hidden.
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

    public PlayableWidget getWebWidget() {
        return webWidget;
    }

    public boolean isPageReady() {
        // A main-frame error makes this false for good, even after a later finish.
        return pageLoaded && readyFlag.get();
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public boolean isWebViewMissing() {
        return webView == null || webView.getWebView() == null;
    }

    /**
     * Destroys the web view first, then sends the duration, flushes the reporter, destroys the
     * widget, releases the tracker and unregisters from audio changes.
     */
    public void onDestroy() {
        if (this.webView != null) {
            WebViewUtils.destroy(this.webView.getWebView());
        }

        final AdModel ad = rewardContext.adModel;

        // A duration is sent only if some time was already added. A running segment counts only
        // then, so ending the reward and destroying without a pause sends nothing.
        if (playDuration > 0L) {
            if (pauseStartTime > 0L) {
                this.playDuration = playDuration + (SystemClock.elapsedRealtime() - pauseStartTime);
            }

            final JSONObject extJson = new JSONObject();
            try {
                extJson.put(StringDecoder.d(73036), AdModelUtils.hasTemplateEndCard(ad) ? 7 : 0);
            } catch (Throwable ignored) {
            }

            EventReporter.reportDurationJson(ad, StringDecoder.d(73037), playDuration, null, extJson);
        }

        // Later calls see no web view and skip their web view work.
        this.webView = null;

        final AdEventReporter callback = pageEventCallback;
        // The final flush is forced except for ads with page reporting off, page-only ads and ads
        // with a template end card.
        if (callback != null && !AdModelUtils.isPageReportOff(ad) && !AdModelUtils.isPageOnly(ad) && !AdModelUtils.hasTemplateEndCard(ad)) {
            callback.setForceSend(true);
            callback.flush();
        }

        if (webWidget != null) {
            webWidget.destroy();
        }

        if (jsBridge != null) {
            jsBridge.release(ad.isTouchTrackEnabled());
        }

        DeviceUtils.AudioInfoReceiver.unregister(RewardWebController.this);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void init() {
        // Runs once per controller; initDuration is the bindViews time in ms, later sent with the
        // loader start event.
        if (initialized) return;
        initialized = true;
        this.viewWidth = rewardContext.pageStyle;
        this.pageType = rewardContext.pageType;
        this.viewHeight = rewardContext.pageHeight;

        final long start = SystemClock.elapsedRealtime();
        bindViews();
        initDuration = SystemClock.elapsedRealtime() - start;
    }

    public void setWebViewAlpha(float alpha) {
        DisplayUtils.setAlpha(this.webView, alpha);
    }

    public void setWebViewHeight(int height) {
        // Runs the reward check once the page has loaded or an error has cleared readyFlag.
        if (pageLoaded || !readyFlag.get()) {
            notifyRewardVerify(0, rewardContext.rewardListener);
        }

        DisplayUtils.setDisplayMode(webView, height);
        if (webView != null) {
            DisplayUtils.setDisplayMode(webView.getWebView(), height);
        }

        final AdModel ad = rewardContext.adModel;
        // For touch-tracked ads the web view is marked as a landing page and given the tag and
        // material meta.
        if (webView != null && ad.isTouchTrackEnabled()) {
            webView.setLandingPage(true);
            webView.setTag(StringDecoder.d(13785));
            webView.setMaterialMeta(ad.getMaterialMeta());
        }
    }

    public void sendSize(int width, int height) {
        // Skipped with no widget or a finishing activity; failures are logged.
        if (webWidget != null && !rewardContext.activity.isFinishing()) {
            try {
                final JSONObject obj = new JSONObject();
                obj.put(StringDecoder.d(593), width);
                obj.put(StringDecoder.d(594), height);
                webWidget.onJsEvent(StringDecoder.d(14045), obj);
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

    /**
     * Turns off zoom and hardware acceleration and sets the user agent; compatibility mode lets an
     * HTTPS page load some HTTP content.
     */
    public void configureWebView(NativeWebView view) {
        if (view == null) return;

        WebViewSettings.create(rewardContext.activity)
                .setZoomEnabled(false)
                .setHardwareAccelerated(false)
                .configure(view.getWebView());

        view.setUserAgentString(UserAgentUtils.getUserAgent(view.getWebView(), 7910));
        view.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public void setupWidget(Object listener, final String pt,
                            final PlayableWidget.RewardListener callback) {
        // With no web view nothing is built, so webWidget and pageEventCallback stay as they were.
        if (webView == null) return;

        final HashMap<String, Object> nativeData = new HashMap<>();
        final AdModel ad = rewardContext.adModel;
        nativeData.put(StringDecoder.d(683), 2);

        // Made before the widget so the widget and the web client share this reporter.
        pageEventCallback = createEventCallback();

        webWidget = new PlayableWidget(rewardContext.activity);
        webWidget.setRewardListener(rewardContext.rewardListener);

        final String adExtra = ad.getPlacementId();
        webWidget.setWebView(webView)
                .setAdModel(ad)
                .setAdJson(com.bytedance.sdk.openadsdk.core.icm.payload.AdJsonBuilder.buildJson(ad))
                .setTargetUrl(ad.getTargetUrl())
                .setSourceUrl(ad.getSourceUrl())
                .setSlotType(ad.getSlotType() == 7 ? 7 : 5)
                .setSizeProvider(new ViewSizeProvider(webView))
                .setPlacementId(adExtra)
                .setContentWebView(webView)
                .setTag(hasQueryFlag() ? StringDecoder.d(13785) : pt)
                .setParams(nativeData)
                .setEventReporter(pageEventCallback)
                .setActionListener(new PlayableWidget.ActionListener() {
                    @Override
                    public void onAction() {
                        if (webClient != null) {
                            webClient.reportPendingAd();
                        }
                        if (callback != null) {
                            callback.onDownload();
                        }
                    }
                })
                .setFinishListener(new PlayableWidget.FinishListener() {
                    @Override
                    public void onFinish() {
                        finishRewardPage();
                    }
                });

        webWidget.setPageController(new WebViewCallback(webView));

        webWidget.setClickView(rewardContext.buttonController.getActionView())
                .setBridgeHost(rewardContext.bridgeHost)
                .setPlayableListener(new PlayableWidget.PlayableListener() {
                    @Override
                    public void onTrigger() {
                        finishedLoading = true;
                        rewardContext.buttonController.getActionView().performClick();
                    }

                    @Override
                    public void onLoadResult(boolean success, int errorCode, String message) {
                        if (success) {
                            loadSuccess = true;
                            // Replays the pending fullscreen request via the two-argument
                            // overload, with pageVisible as the visibility and fullscreen set to true.
                            if (possibleClick) {
                                possibleClick = false;
                                sendWidgetState(rewardContext.pageVisible, true);
                            }
                        }
                        // Load results reach the reporter only for playable ads.
                        if (ad.isPlayable()) {
                            notifyLoadResult(success, errorCode, message);
                        }
                    }
                });

        webWidget.setUrlVerified(urlVerified);
    }

    public void applyWidgetVisible(PlayableWidget widget, boolean visible) {
        // Does nothing while the activity is finishing.
        if (webWidget != null && !rewardContext.activity.isFinishing()) {
            widget.setVisible(visible);
        }
    }

    /**
     * Adds player position and orientation only when a host exists; otherwise one fixed
     * orientation label is sent.
     */
    public void sendWidgetState(PlayableWidget widget, boolean visibility, boolean fullscreen) {
        try {
            final JSONObject json = new JSONObject();
            json.put(StringDecoder.d(14134), visibility);
            json.put(StringDecoder.d(57627), fullscreen);

            final com.bytedance.sdk.openadsdk.activity.single.RewardVideoActivity host = rewardContext.host;
            if (host != null) {
                json.put(StringDecoder.d(73038), host.getPlayer().getCurrentPosition());
                json.put(StringDecoder.d(8674),
                        host.isLandscape() ? StringDecoder.d(9745) : StringDecoder.d(73039));
            } else {
                json.put(StringDecoder.d(8674), StringDecoder.d(9745));
            }
            widget.onJsEvent(StringDecoder.d(73040), json);

            // Fullscreen before load sets possibleClick, non-fullscreen clears it, and fullscreen
            // after load leaves it as is. An exception from onJsEvent skips this update.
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

    /**
     * Builds the web view wiring, then records downloads in the context and passes them to the
     * callback.
     */
    public void loadUrl(final String pt, final PlayableWidget.RewardListener callback) {
        setupWebView(pt, new PageLoadListener() {
            @Override
            public void onPageLoaded(WebView wv, String url) {
                if (rewardContext.activity.isFinishing()) return;

                isReady();
            }
        });

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                rewardContext.downloadStarted = true;
                if (callback != null) {
                    callback.onDownload();
                }
            }
        });
    }

    public void setPageVisible(boolean visible) {
        this.pageVisible = visible;
    }

    /**
     * Success marks the reporter ready; failure reports the code and message.
     */
    public void notifyLoadResult(boolean success, int errorCode, String message) {
        final AdEventReporter callback = pageEventCallback;
        if (callback == null) return;

        if (success) {
            callback.markReady();
        } else {
            callback.reportLoadError(errorCode, message);
        }
    }

    public void loadLandingPage() {
        AdModel ad = rewardContext.adModel;
        // A non-empty local page ends the call before any loader or web work.
        String landingUrl = AdModelUtils.getLocalPage(rewardContext.appContext, ad);
        if (!TextUtils.isEmpty(landingUrl)) {
            return;
        }
        // The loader is created once per controller, and only for an ad whose offline package is not off and whose
        // URL has the query flag.
        if (!(ad == null || AdModelUtils.isOfflinePackageOff(ad) || this.loader != null)) {
            if (hasQueryFlag()) {
                this.loaderUrl = ad.getCacheKey();
                this.loader = PreloadManager2.getInstance().getResLoader();

                cacheCount = PreloadManager2.getInstance().getResCount2(this.loader, this.loaderUrl);
                // With cached resources the state is 2, otherwise 0: a count of 3 gives 2.
                preloadState = (cacheCount > 0) ? 2 : 0;

                if (!TextUtils.isEmpty(loaderUrl) && jsBridge != null) {
                    jsBridge.setSourceType(preloadState);
                }

                if (!TextUtils.isEmpty(loaderUrl)) {
                    EventReporter.ReportHelper.reportLoaderStart(initDuration, ad, StringDecoder.d(13785), loader, loaderUrl);
                }
            }
        }

        // Each skip case sets skipEndCard and returns before the visibility check and before any
        // load.
        if ((!TextUtils.isEmpty(this.landingUrl) && this.landingUrl.contains(StringDecoder.d(8655))) ||
                (ad != null && !AdModelUtils.keepsEndCardPage(ad) && AdModelUtils.isEndCardSkipped(ad)) ||
                AdModelUtils.isPageOnly(ad)
        ) {
            skipEndCard = true;
            return;
        }

        String format = StringDecoder.d(73041) +
                pageVisible +
                StringDecoder.d(73042) +
                jsInjected;
        Log.d(StringDecoder.d(73023), format);

        // A hidden page defers loading; a later call made while pageVisible is true loads it.
        if (!pageVisible) {
            return;
        }

        final boolean forceLoad = rewardContext.forcePageLoad;
        // Loads when there is a web view, the load is forced or a URL exists, and the ad has a web
        // page. jsInjected blocks a second load until a page finish or main-frame error clears it.
        if (this.webView != null && (forceLoad || !TextUtils.isEmpty(this.landingUrl)) && AdModelUtils.hasWebPage(ad)) {
            if (jsInjected) {
                return;
            }

            String webUrl = BuilderConcat.join(new StringBuilder(), this.landingUrl, StringDecoder.d(73043));
            if (jsBridge != null) {
                jsBridge.onLoadEvent();
            }
            com.bytedance.sdk.openadsdk.utils.WebViewUtils.loadUrl(webView, webUrl);

            jsInjected = true;
            return;
        }

        // Reached only when the web-page branch was not taken.
        if (AdModelUtils.hasTemplateEndCard(ad)) {
            rewardContext.interactionLoader.loadEndCard();
        }
    }

    public void onRewardEnd(boolean skipEndCardLoading) {
        // Marks the end card shown, reports it, starts end-card timing, then shows the template
        // card or messages the widget; the countdown resumes in every case.
        this.endCardShown = true;

        final JSONObject extJson = new JSONObject();
        final AdModel ad = rewardContext.adModel;

        try {
            extJson.put(StringDecoder.d(73036), AdModelUtils.hasTemplateEndCard(ad) ? 7 : 0);
        } catch (Throwable ignored) {
        }

        EventReporter.reportStringJson(ad, sourceId, StringDecoder.d(73044), extJson);

        pauseStartTime = SystemClock.elapsedRealtime();

        try {
            if (AdModelUtils.hasTemplateEndCard(ad)) {
                // With skipEndCardLoading false, ads with a template end card get no call here; the other
                // branch always messages the widget.
                if (skipEndCardLoading) {
                    rewardContext.interactionLoader.showEndCard();

                    EventReporter.reportStringJson(ad, sourceId, StringDecoder.d(73045), extJson);
                }
            } else {
                // A null widget throws here and is ignored, and the countdown still resumes.
                webWidget.onJsEvent(StringDecoder.d(73046), null);
            }
        } catch (Exception exception) {
        }

        rewardContext.countdown.resumeCountdown(rewardContext.rewardEndDelay);
    }

    public void recordClickTime() {
        if (jsBridge != null) {
            jsBridge.setLastClickTime(System.currentTimeMillis());
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }

        // Restarts timing only after a pause; -1 (not started) stays -1.
        if (pauseStartTime == 0L) {
            pauseStartTime = SystemClock.elapsedRealtime();
        }

        final AdModel ad = rewardContext.adModel;

        if (webWidget != null) {
            webWidget.resume();
            if (webView != null) {
                // A visible web view gets a fullscreen state, which sets possibleClick if the page
                // has not loaded yet. Timed page-countdown ads whose reward has not finished start
                // the countdown on each such resume.
                if (webView.getVisibility() == View.VISIBLE) {
                    webWidget.setVisible(true);
                    sendVisibility(webWidget, true);
                    sendWidgetState(webWidget, false, true);
                    if (AdModelUtils.isTimedReward(ad) && !rewardFinished && AdModelUtils.isPageCountdown(rewardContext.adModel)) {
                        startCountdown();
                    }
                } else {
                    webWidget.setVisible(false);
                    sendVisibility(webWidget, false);
                    sendWidgetState(webWidget, true, false);
                }
            }
        }

        if (jsBridge != null) {
            jsBridge.markPageStart();
        }
    }

    public boolean isWidgetReady() {
        if (webWidget == null) return false;
        return webWidget.isReady();
    }

    public void notifyPageStart() {
        final AdEventReporter callback = pageEventCallback;
        if (callback != null) {
            callback.reportView();
        }
    }

    public boolean isSkipEndCard() {
        return skipEndCard;
    }

    public boolean canShowEndCard() {
        // Both paths need a verified URL and an end card not yet shown.
        if (AdModelUtils.hasTemplateEndCard(rewardContext.adModel)) {
            // Ads with a template end card take readiness from the interaction loader instead of the page-load and error flags.
            return urlVerified && !endCardShown && rewardContext.interactionLoader.isLoaded();
        }
        return urlVerified && !endCardShown && readyFlag.get() && pageLoaded;
    }

    public void onHide() {
        final AdEventReporter callback = pageEventCallback;
        if (callback != null) {
            callback.reportPause();
        }

        if (jsBridge != null) {
            jsBridge.reportPageFinish();
        }
    }

    /**
     * Needs webWidget set; the call in onResume is inside its null check. Message 600 and
     * finishRewardPage are both queued for one second later.
     */
    public void startCountdown() {
        webWidget.onJsEvent(StringDecoder.d(73047), null);
        rewardContext.handler.sendEmptyMessageDelayed(600, 1000L);
        rewardContext.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRewardPage();
            }
        }, 1000);
        CountdownHandler timer = rewardContext.countdown;
        if (timer != null) {
            timer.resumeCountdown(0L);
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
            jsBridge.reportTouchDuration();
        }
    }

    public void onPlayCompleted() {
        final AdEventReporter callback = pageEventCallback;
        if (callback != null) {
            callback.reportPlayback();
        }
    }

    public boolean isRewardFinished() {
        return this.rewardFinished;
    }

    /**
     * Package-private accessors through which RewardTouchListener reads and updates the gesture
     * state.
     */
    RewardContext getRewardContext() {
        return rewardContext;
    }

    PageCallback getLandingHolder() {
        return landingHolder;
    }

    AdWebViewClient getWebClient() {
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

    /**
     * Wraps the action view's original listener; its extras map is merged into the render's data,
     * and it listens to its own view actions.
     */
    public static class LandingClickHandler extends NativeAdRender
            implements NativeAdRender.ViewEventListener {
        private final RewardContext context;
        private final View targetView;
        private final View.OnClickListener clickListener;

        public LandingClickHandler(RewardContext ctx, View clickView,
                                   View.OnClickListener origListener) {
            super(ctx.activity, ctx.adModel, ctx.eventTag, ctx.rewardVideo ? 7 : 5);
            this.context = ctx;
            this.targetView = clickView;
            this.clickListener = origListener;

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(StringDecoder.d(73029), true);
            hashMap.put(StringDecoder.d(683), 2);
            mergeExtras(hashMap);
            setEventHandler(ctx.eventHandler);
            setViewListener(this);
        }

        /**
         * In the other state, the click is handled by the render and then passed to
         * rewardListener, which must be non-null here.
         */
        @Override
        public void handleClick(View view, float touchX, float touchY, float relX, float relY,
                       SparseArray<TouchSample> paramsMap, boolean isTouch) {
            // Once isPageCountdown holds, the click goes to the original listener and the view is
            // restored, so this handler runs at most once in that state.
            if (AdModelUtils.isPageCountdown(context.adModel)) {
                clickListener.onClick(view);
                targetView.setOnTouchListener(null);
                targetView.setOnClickListener(clickListener);
                return;
            }

            super.handleClick(view, touchX, touchY, relX, relY, paramsMap, isTouch);
            context.rewardListener.onClick();
        }

        @Override
        public void onViewAction(View view, int what) {
            targetView.setOnTouchListener(null);
            targetView.setOnClickListener(clickListener);
        }
    }

    /**
     * Called from onPageFinished with the web view and the URL that finished; the parameter named
     * pt receives that URL.
     */
    public interface PageLoadListener {
        void onPageLoaded(WebView view, String pt);
    }
}
