/*
 * Turns the life of one ad WebView into analytics events. A host forwards the WebView callbacks
 * (onPageStarted, onProgressChanged, onPageFinished, onReceivedError, onTouchEvent). The tracker
 * records timestamps, a load state, growth of the back-forward history, touch counts and the
 * scroll percent that page script writes through ScrollBridge. Most events go through
 * reportEventWithDuration, which drops them until setReportEnabled(true) has been called; a second
 * path sends load start, success and failure to EventReporter only when setCustomTrack(true) is
 * set and the ad enables load tracking. Page success, failure and exit can also be pushed back
 * into the page by a script that is downloaded once and cached in WebReportSettings.scriptContent,
 * while atomic flags stop one-shot reports from repeating and release closes the session.
 */
package com.bytedance.sdk.openadsdk.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.ResponseCallback;
import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.component.download.cache.GetRequest2;
import com.bytedance.sdk.component.utils.JsUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.model.LoadInfo;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.core.settings.WebReportSettings;
import com.bytedance.sdk.openadsdk.core.web.intercept.ResourceInterceptor;
import com.bytedance.sdk.openadsdk.core.widget.web.WebPageTracker;
import com.bytedance.sdk.openadsdk.gl.request.EventParams;
import com.bytedance.sdk.openadsdk.monitor.PageStageMonitor;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.landingpage.PreloadManager2;
import com.bytedance.sdk.openadsdk.report.listener.AdActionListener;
import com.bytedance.sdk.openadsdk.sensorbridge.BridgeHost;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds its WebView only through a WeakReference, so every method that touches the view first
 * checks that it is still reachable; sessionId keys each PageStageMonitor record made by this
 * instance.
 */
public class WebViewTracker {

    /**
     * Progress percentages reported in ascending order, each at most once per tracker;
     * thresholdIndex points at the next one still due and equals the array length once 100 has
     * been reported.
     */
    private static final int[] PROGRESS_THRESHOLDS = {10, 30, 50, 75, 100};

    /**
     * Optional listener told about page start, finish and errors; each use checks it for null
     * first.
     */
    private AdActionListener callback;

    private final Context appContext;
    private final AdModel adModel;
    /**
     * Counts onPageStarted calls in which the back-forward list's current index moved past the
     * last index seen; each stay-duration report reads it and resets it to zero.
     */
    private final AtomicInteger historyIncrementCount;
    /**
     * Counts UP and CANCEL touch actions once touchFirstTime is set; it is reset together with
     * historyIncrementCount.
     */
    private final AtomicInteger touchCount;
    /**
     * One-element array shared with ScrollBridge, so page script can write the scroll percent (0
     * to 100) that the stay-duration reports read from slot 0.
     */
    private final int[] scrollPercent;
    /**
     * Starts as one of the scenes that enable the page-stage, progress, screenshot and stay
     * reports; setScene replaces it with any non-empty value.
     */
    private String scene;

    private WebPageTracker touchTracker;
    private boolean mainFrameError;
    /**
     * Set once markLoadTime has sent its single page-load timing event.
     */
    AtomicBoolean hasReported;

    /**
     * Both load stamps come from SystemClock.elapsedRealtime and must be positive before
     * markLoadTime reports their difference.
     */
    private long loadStartTime;
    private long loadFinishTime;

    /**
     * Incremented on each onPageStarted; the stay-duration event sends 1 while it is at most 1 and
     * 0 after that.
     */
    private int navigationCount;
    /**
     * Wall-clock time of the latest load event or finished page; the stay duration counts from the
     * later of this and lastClickTime.
     */
    private long lastEventTime;
    private long lastClickTime;
    /**
     * Wall-clock times of the first progress above zero and of the first progress of 100; their
     * difference is the load duration sent on success and with the URL report.
     */
    private long progressStartTime;
    private long progressEndTime;
    private String sessionId;
    /**
     * -1 means unset; only values of 0 or more are added to payloads, and 2 selects a different
     * value in the page script parameters.
     */
    private int sourceType;

    private String failingUrl;
    private PageLoadListener onPageListener;
    private int errorCode;
    private String errorDescription;
    private String pageUrl;
    private long loadEventTime;
    /**
     * Index into PROGRESS_THRESHOLDS of the next threshold not yet reported.
     */
    private int thresholdIndex;
    private BridgeHost requestInfo;
    private boolean isMainFrame;

    /**
     * -1 means the ad's render extra had no start time; other values are attached to progress
     * events and screenshots.
     */
    private long renderStartTime;
    private AdWebTracker adWebTracker;
    public WebPageTracker.Callback touchCallback;
    private boolean hasInjectedJs;
    private final AtomicBoolean hasReportedShow;
    /**
     * The volatile times use SystemClock.elapsedRealtime; zero means not yet recorded.
     */
    private volatile long touchStartTime;
    private volatile long pageStartTime;
    private volatile long pageEndTime;
    /**
     * Set on the first page start or progress callback; until then touches are neither counted nor
     * timed.
     */
    private volatile long touchFirstTime;
    /**
     * Gate for every event sent through reportEventWithDuration and for the stay-time report in
     * release.
     */
    private boolean reportEnabled;
    private volatile int lastHistoryIndex;
    private boolean isAutoPlay;
    private int clickCount;

    /**
     * 1 until an outcome is known, 2 once a page finishes with no counted error, 3 after a counted
     * error; onReceivedError does not overwrite 2 and onPageFinished does not overwrite 3.
     */
    private int loadState;
    /**
     * One-shot flags: first page start, first finish (also claimed by release), URL report and
     * stay-duration report.
     */
    private final AtomicBoolean hasStarted;
    private final AtomicBoolean hasFinished;
    private final AtomicBoolean errorReported;
    private final AtomicBoolean isDurationReported;
    private WeakReference<WebView> webViewRef;
    /**
     * Wall-clock start of the load, taken from a NativeWebView parent when there is one; it is
     * sent to the page script.
     */
    private long loadStartTimestamp;
    private boolean isLandingPage;
    private final boolean isDebug;
    private boolean isTracking;
    /**
     * First touch-up event sent, and first load event recorded, respectively.
     */
    private final AtomicBoolean hasTouchEnded;
    private final AtomicBoolean hasAppearFired;

    public WebViewTracker(AdModel adModel, WebView webView) {
        this(adModel, webView, false);
    }

    public WebViewTracker(AdModel adModel, WebView webView, PageLoadListener listener, int sourceType) {
        this(adModel, webView);
        this.onPageListener = listener;
        this.sourceType = sourceType;
    }

    /**
     * Every field gets its default before the null check on webView, so a tracker built without a
     * view is still usable for the reports that do not need one.
     */
    public WebViewTracker(AdModel adModel, WebView webView, boolean isLandingPage) {
        this.thresholdIndex = 0;
        this.renderStartTime = -1;
        this.loadState = 1;
        this.hasStarted = new AtomicBoolean(false);
        this.hasFinished = new AtomicBoolean(false);
        this.errorReported = new AtomicBoolean(false);
        this.isDurationReported = new AtomicBoolean(false);
        this.errorCode = -1;
        this.isLandingPage = false;
        this.clickCount = 0;
        this.hasReported = new AtomicBoolean(false);
        this.scene = StringDecoder.decode(629);
        this.lastEventTime = 0;
        this.lastClickTime = 0;
        this.progressStartTime = 0;
        this.progressEndTime = 0;
        this.loadEventTime = 0;
        this.hasInjectedJs = false;
        isDebug = false;
        scrollPercent = new int[]{0};
        reportEnabled = false;
        this.isTracking = false;
        touchFirstTime = 0L;
        historyIncrementCount = new AtomicInteger(0);
        touchCount = new AtomicInteger(0);
        hasTouchEnded = new AtomicBoolean(false);
        lastHistoryIndex = 0;
        sourceType = -1;
        hasReportedShow = new AtomicBoolean(false);
        hasAppearFired = new AtomicBoolean(false);
        isAutoPlay = false;
        appContext = AppContext.getContext();
        this.adModel = adModel;
        // With a null view, webViewRef stays null and no trackers, bridge or timestamps are set
        // up.
        if (webView == null) return;
        this.isLandingPage = isLandingPage;
        webViewRef = new WeakReference<>(webView);
        WebView webViewNew = webViewRef.get();
        if (webViewNew == null) return;
        // The touch tracker and the web tracker exist only when the ad (and, for the web tracker,
        // the global settings) enable them; each later use checks them for null.
        if (adModel != null && adModel.isTouchTrackEnabled()) {
            touchTracker = new WebPageTracker(webViewNew, adModel, appContext, this.isLandingPage);
            touchCallback = touchTracker.getCallback();
        }
        if (adModel != null && adModel.isWebTrackEnabled() && SettingsManager.getInstance().isAdWebTrackEnabled()) {
            adWebTracker = new AdWebTracker(adModel, webView, this.isLandingPage);
        }

        // Reuses the start time stamped by a NativeWebView parent so the reported load start
        // covers the time before this tracker existed.
        if (webViewNew.getParent() instanceof NativeWebView) {
            loadStartTimestamp = ((NativeWebView) webViewNew.getParent()).startTimestamp;
        } else {
            loadStartTimestamp = System.currentTimeMillis();
        }
        try {
            // Exposes ScrollBridge to page script under a name that release removes again; if
            // registration throws, the error is logged and scroll percent simply stays 0.
            PangleNetworkBridge.onAddedJavascriptInterface(webViewNew, new ScrollBridge(scrollPercent), StringDecoder.decode(13761));
        } catch (Exception e) {
            LogUtils2.logError(StringDecoder.decode(13753), StringDecoder.decode(13762), e);
        }

        // optLong with -1 keeps the "no render start" marker when the key is missing.
        if (adModel != null && adModel.getRenderExtra() != null) {
            renderStartTime = adModel.getRenderExtra().optLong(StringDecoder.decode(13763), -1);
        }
        // Elapsed-realtime milliseconds at construction act as this instance's session key for
        // PageStageMonitor.
        sessionId = String.valueOf(SystemClock.elapsedRealtime());
    }

    /**
     * String.valueOf turns a null argument into the text "null" before a fixed prefix is put in
     * front of it.
     */
    private String appendPrefix(String content) {
        content = String.valueOf(content);
        return StringDecoder.decode(408).concat(content);
    }

    /**
     * The custom load path needs both setCustomTrack(true) and the ad's load-track switch.
     */
    private boolean isAdTrackable() {
        return isTracking && adModel != null && adModel.isLoadTrackEnabled();
    }

    /**
     * Builds the cached report script with this ad's data and runs it in the page; it does nothing
     * when no script is cached or the view is gone.
     */
    private void sendEvent(final int firstPage, String eventName) {
        try {
            if (TextUtils.isEmpty(WebReportSettings.scriptContent)) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            StringBuilder sb = new StringBuilder(WebReportSettings.scriptContent);
            final String quotationMark = StringDecoder.decode(896);
            // The same ad info is stored under two keys next to the track info, and the whole
            // object goes into the script as one JSON string.
            jsonObject.putOpt(StringDecoder.decode(2984), getAdModel().getAdInfo());
            jsonObject.putOpt(StringDecoder.decode(84), getAdModel().getAdInfo());
            jsonObject.put(StringDecoder.decode(13764), getAdModel().getTrackInfo());
            AdUtils.appendParam(sb, StringDecoder.decode(13765), jsonObject.toString());
            AdUtils.appendParam(sb, StringDecoder.decode(13766), String.valueOf(firstPage));
            String name1 = StringDecoder.decode(13767);
            String name2 = StringDecoder.decode(13768);
            String isRender = StringDecoder.decode(21);
            String noRender = StringDecoder.decode(1183);
            // This parameter tells whether a render start time exists, using the same values
            // isSettingEnabled maps to exit and success.
            if (renderStartTime != -1) {
                AdUtils.appendParam(sb, name1, isRender);
            } else {
                AdUtils.appendParam(sb, name1, noRender);
            }
            // sourceType 2 gets the failure-report value; any other source gets the success-report
            // value.
            AdUtils.appendParam(sb, name2, sourceType == 2 ? StringDecoder.decode(1843) : noRender);
            AdUtils.appendParam(sb, StringDecoder.decode(13769), eventName);
            AdUtils.appendParam(sb, StringDecoder.decode(13770), String.valueOf(loadStartTimestamp));
            // String values are wrapped in the quote mark so they stay string literals inside the
            // script; a fresh random UUID is sent with every call.
            AdUtils.appendParam(sb, StringDecoder.decode(13771), quotationMark + getAdModel().getRequestId() + quotationMark);
            AdUtils.appendParam(sb, StringDecoder.decode(13772), quotationMark + UUID.randomUUID().toString() + quotationMark);
            AdUtils.appendParam(sb, StringDecoder.decode(13773), quotationMark + getAdModel().getLandingUrl() + quotationMark);

            final String script = sb.toString();
            if (!TextUtils.isEmpty(script)) {
                final String prefixedScript = appendPrefix(script);
                WebView webViewNew = webViewRef != null ? webViewRef.get() : null;
                if (!TextUtils.isEmpty(prefixedScript) && webViewNew != null) {
                    final WebView finalWebViewNew = webViewNew;
                    // WebView methods must run on the UI thread, so evaluation is posted there and
                    // the view captured in a final local.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsUtils.evaluate(finalWebViewNew, prefixedScript);
                        }
                    });
                }
            }

        } catch (Throwable e) {
            LogUtils2.log(e.getMessage());
        }
    }

    /**
     * Sends one event with this tracker's scene, stopping silently when reporting is off, the ad
     * model is null or the event name is empty.
     */
    private void reportEventWithDuration(final String event, final JSONObject json, final long duration) {
        if (!reportEnabled) return;
        if (adModel == null || TextUtils.isEmpty(event)) {
            return;
        }
        // The request state is read now, when the event is queued, not when EventReporter later
        // asks for the data.
        final int requestState = requestInfo != null ? requestInfo.getState() : -1;
        EventReporter.report(System.currentTimeMillis(), adModel, scene, event, new EventParams() {
            @Override
            public JSONObject getExtraJson() {
                try {
                    JSONObject ext = new JSONObject();
                    // Auto-play is added only for the page-start, load-success and progress event
                    // names.
                    if (StringDecoder.decode(13749).equals(event) || StringDecoder.decode(13744).equals(event) ||
                            StringDecoder.decode(13750).equals(event)) {
                        ext.put(StringDecoder.decode(13751), isAutoPlay ? 1 : 0);
                    }
                    // Click count is added only when the ad can be preloaded.
                    if (PreloadManager2.isPreloadable(adModel)) {
                        ext.put(StringDecoder.decode(13752), clickCount);
                    }
                    return ext;
                } catch (Throwable e) {
                    return null;
                }
            }

            @Override
            public JSONObject getDataJson() {
                // A null json is passed through unchanged; otherwise trackability and intercept
                // flags are added to it in place.
                if (json != null) {
                    try {
                        boolean trackable = AdModelUtils.isTrackable(adModel);
                        json.put(StringDecoder.decode(5434), trackable ? 1 : 0);
                        json.put(StringDecoder.decode(13743), ResourceInterceptor.getInstance().shouldIntercept(adModel) ? 1 : 0);
                        if (trackable && (StringDecoder.decode(13744).equals(event) || StringDecoder.decode(13745).equals(event))) {
                            json.put(StringDecoder.decode(13746), requestState);
                        }
                        // Only the stay-duration event gets the first-navigation flag, 1 while
                        // navigationCount is at most 1.
                        if (StringDecoder.decode(13747).equals(event)) {
                            json.put(StringDecoder.decode(13748), navigationCount <= 1 ? 1 : 0);
                        }
                    } catch (JSONException ignored) {
                    }
                }
                return json;
            }

            @Override
            public JSONObject getTimingJson() {
                JSONObject ext = new JSONObject();
                try {
                    // Zero or negative durations, such as the -1 from reportEvent, leave the
                    // timing object empty.
                    if (duration > 0) {
                        ext.put(StringDecoder.decode(644), duration);
                    }
                } catch (Throwable ignored) {

                }
                return ext;
            }
        });
    }

    private void reportEvent(String event, JSONObject json) {
        reportEventWithDuration(event, json, -1);
    }

    /**
     * Sends the page URL, the stage and a duration once per tracker; whichever of
     * onProgressChanged reaching 100 and a successful onPageFinished comes first wins.
     */
    private void reportErrorUrl(String error, String stage, long duration) {
        if (errorReported.compareAndSet(false, true)) {
            JSONObject json = new JSONObject();
            try {
                // 过长的 URL 在 200~300 之间的 '&' 处截断，否则在 '?' 处，最多保留 300 个字符
                if (error.length() > 200) {
                    // Example: a 450-character URL with '&' at 250 is cut to 250 characters; with
                    // '&' only at 320 it is cut at the index of '?', say 40; with no usable cut it
                    // keeps the first 300.
                    int end = error.indexOf('&', 200);
                    if (end == -1 || end > 300) {
                        end = error.indexOf('?');
                    }
                    if (end != -1 && end <= 300) {
                        error = error.substring(0, end);
                    } else {
                        error = error.substring(0, 300);
                    }
                }
                json.put(StringDecoder.decode(97), error);
                json.put(StringDecoder.decode(185), stage);
            } catch (Throwable e) {
            }
            reportEventWithDuration(StringDecoder.decode(13775), json, duration);
        }
    }

    /**
     * Sends success, failure or exit into the page script, but only when the caller passes true
     * for the first argument (callers pass whether the frame is the main frame).
     */
    private void reportPageStatus(boolean isFirstPage, final String eventName) {
        if (!isFirstPage) {
            return;
        }
        // The first-page flag is read on the calling thread, before the task is posted.
        final int firstPage = isFirstPage();
        EventReporter.runOnMainThread(new NamedRunnable(StringDecoder.decode(13756)) {
            @Override
            public void run() {
                try {
                    // Each event name maps to its own settings switch; an unknown name counts as
                    // disabled.
                    WebReportSettings model = AppContext.getSettings().getWebReportSettings();
                    boolean enabled = isSettingEnabled(model, eventName);
                    if (!enabled) {
                        return;
                    }
                    // 脚本已缓存时直接执行上报
                    if (!TextUtils.isEmpty(WebReportSettings.scriptContent)) {
                        sendEvent(firstPage, eventName);
                    } else {
                        if (!TextUtils.isEmpty(model.scriptUrl) && enabled) {
                            String url = model.scriptUrl;
                            // 先下载脚本，成功后再上报
                            GetRequest2 req = ImageManager.getInstance().getRequestClient().newGetRequest();
                            req.setUrl(url);
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put(StringDecoder.decode(13755), StringDecoder.decode(700));
                            req.addHeaders(headers);
                            // The request is retried up to 9 times before onFailure, which drops
                            // this event.
                            req.setRetryCount(9);
                            req.setTag(StringDecoder.decode(13756));

                            req.execute(new ResponseCallback() {
                                @Override
                                public void onSuccess(BaseRequest call, CacheResponse cacheResponse) {
                                    try {
                                        WebReportSettings.scriptContent = cacheResponse.getBody();
                                        sendEvent(firstPage, eventName);
                                    } catch (Exception e) {
                                        LogUtils2.logError(StringDecoder.decode(13753), StringDecoder.decode(13754), e);
                                    }
                                }

                                @Override
                                public void onFailure(BaseRequest call, IOException e) {
                                    // 请求失败不发送事件
                                }
                            });
                        }
                    }
                } catch (Throwable e) {
                    LogUtils2.log(e.getMessage());
                }
            }
        });

    }

    // 按上报状态读取对应的开关
    private boolean isSettingEnabled(WebReportSettings settings, String eventName) {
        // Any name other than the three known ones returns false, so no script is run for it.
        if (StringDecoder.decode(1183).equals(eventName)) {
            return settings.reportOnSuccess;
        } else if (StringDecoder.decode(21).equals(eventName)) {
            return settings.reportOnExit;
        } else if (StringDecoder.decode(1843).equals(eventName)) {
            return settings.reportOnFail;
        }
        return false;
    }

    /**
     * Records the start on the elapsed-realtime clock that reportLoadSuccess and reportLoadFail
     * later subtract from.
     */
    public void markPageStart() {
        if (!isAdTrackable()) return;
        pageStartTime = SystemClock.elapsedRealtime();
        EventReporter.reportLoadStart(adModel, pageUrl);
    }

    /**
     * Touch start may come before or after the page finish; reportTouchDuration sends once both
     * times are known.
     */
    public void markTouchStart() {
        if (!isAdTrackable()) return;
        touchStartTime = SystemClock.elapsedRealtime();
        reportTouchDuration();
    }

    /**
     * 上报页面停留时长
     */
    public void reportPageFinish() {
        // Only the six listed scenes report stay duration; the other scene checks in this class
        // use the first five.
        if (!(StringDecoder.decode(629).equals(scene)
                || StringDecoder.decode(13785).equals(scene)
                || StringDecoder.decode(8804).equals(scene)
                || StringDecoder.decode(5995).equals(scene)
                || StringDecoder.decode(8805).equals(scene)
                || StringDecoder.decode(8806).equals(scene))) {
            return;
        }
        // Requires a page that finished without error.
        if (loadState != 2) return;
        // In custom-track mode the report waits until a click time has been set.
        if (lastClickTime <= 0 && isCustomTrack()) return;
        // 停留时长 = 当前时间 - 最近一次页面加载完成或点击的时间
        long duration = System.currentTimeMillis() - Math.max(lastEventTime, lastClickTime);
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(13781), loadState);
            json.put(StringDecoder.decode(13782), scrollPercent[0]);
            // getAndSet(0) resets both counters, so the next report counts only what happened
            // after this one.
            json.put(StringDecoder.decode(13783), historyIncrementCount.getAndSet(0));
            json.put(StringDecoder.decode(13784), touchCount.getAndSet(0));
            json.putOpt(StringDecoder.decode(13776), StringDecoder.decode(13777));
            json.putOpt(StringDecoder.decode(13778), 0);
        } catch (JSONException e) {
        }
        // Marked before sending so release does not send a second stay-duration event for the same
        // page.
        isDurationReported.set(true);
        // 最大上报10分钟
        long finalDuration = Math.min(duration, 10 * 60 * 1000L);
        reportEventWithDuration(StringDecoder.decode(13747), json, finalDuration);
        PageStageMonitor.getInstance().record(StringDecoder.decode(13787), adModel, sessionId);
    }

    /**
     * 上报触摸停留时长
     */
    public void reportTouchDuration() {
        if (!isAdTrackable()) return;
        // getAndSet makes this fire at most once; it sends pageEndTime minus touchStartTime.
        if (touchStartTime > 0 && pageEndTime > 0 && !hasReportedShow.getAndSet(true)) {
            EventReporter.reportLongEvent(pageEndTime - touchStartTime, adModel, pageUrl, null);
        }
    }

    /**
     * 获取广告模型
     * @return 当前的AdModel对象
     */
    public AdModel getAdModel() {
        return this.adModel;
    }

    /**
     * 设置正在追踪的页面场景标识
     * @param scene
     */
    public void setScene(String scene) {
        // Empty scenes are ignored; otherwise the new scene is also passed to both sub-trackers so
        // their reports match.
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        if (touchTracker != null) {
            touchTracker.setPageType(scene);
        }
        if (adWebTracker != null) {
            adWebTracker.setScene(scene);
        }
        this.scene = scene;
    }

    public void onWebViewRecorded(WebView webView, String frameId, boolean loadFinished) {
        // Only finished loads are passed to the web tracker.
        if (adWebTracker != null && loadFinished) {
            adWebTracker.onRecorded(webView, frameId);
        }
    }

    // 按采样率截图上报
    public void captureScreenshot(NativeWebView webView) {
        if (!(StringDecoder.decode(629).equals(scene)
                || StringDecoder.decode(13785).equals(scene)
                || StringDecoder.decode(8804).equals(scene)
                || StringDecoder.decode(5995).equals(scene)
                || StringDecoder.decode(8805).equals(scene))) {
            return;
        }
        // Sampling: nextInt(100)+1 gives 1 to 100, so a rate of 30 goes on when the draw is 30 or
        // less, about 30% of calls; 0 turns screenshots off and 100 keeps every call.
        int sampleRatio = AppContext.getSettings().getScreenshotSampleRate();
        if (sampleRatio == 0) return;
        int randomNum = new Random().nextInt(100) + 1;
        if (randomNum > sampleRatio) return;
        // Hidden views, or a wrapper without an inner WebView, are skipped before any bitmap is
        // taken.
        if (webView == null || webView.getWebView() == null || webView.getVisibility() != View.VISIBLE) {
            return;
        }
        Bitmap snapshot = DisplayUtils.captureBitmap(webView);
        if (snapshot != null && adModel != null) {
            DisplayUtils.reportScreenshot(adModel, scene,
                    StringDecoder.decode(13796),
                    snapshot, webView.getUrl(), renderStartTime);
        }
    }

    /**
     * Static so it can report a finished load for any ad and scene; the load time goes in the
     * timing block and the click, preload and load info in extras.
     */
    public static void reportPageEvent(final AdModel adModel, final String scene, final long loadTime, final int clickCount, final boolean isAutoJump) {
        long timestamp = System.currentTimeMillis();
        EventParams eventParams = new EventParams() {
            @Override
            public JSONObject getExtraJson() {
                JSONObject params = new JSONObject();
                try {
                    params.put(StringDecoder.decode(13752), clickCount);
                    params.put(StringDecoder.decode(13757), adModel.isPreloadEnabled() ? 1 : 0);
                    LoadInfo info = adModel.getLoadInfo();
                    // A missing LoadInfo is replaced by a default one so its three fields are
                    // still sent.
                    if (info == null) {
                        info = new LoadInfo();
                    }
                    params.put(StringDecoder.decode(13758), info.getStatus());
                    params.put(StringDecoder.decode(13759), info.getCost());
                    params.put(StringDecoder.decode(13760), info.getType());
                    params.put(StringDecoder.decode(13751), isAutoJump ? 1 : 0);
                } catch (Throwable e) {
                }
                return params;
            }

            @Override
            public JSONObject getTimingJson() {
                JSONObject params = new JSONObject();
                try {
                    params.put(StringDecoder.decode(644), loadTime);
                } catch (Throwable e) {
                }
                return params;
            }
        };
        EventReporter.report(timestamp, adModel, scene, StringDecoder.decode(13774), eventParams);
    }

    /**
     * Only true has an effect: the click count becomes 1 and false never clears it.
     */
    public void setUserClicked(boolean userClicked) {
        if (userClicked) {
            clickCount = 1;
        }
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    /**
     * 设置广告交互回调接口
     * @param callback 广告动作监听器
     */
    public void setCallback(AdActionListener callback) {
        this.callback = callback;
    }

    /**
     * 保存请求信息，用于后续事件上报的关联数据
     * @param request 请求信息
     */
    public void setRequestInfo(BridgeHost request) {
        this.requestInfo = request;
    }

    public void setListener(PageLoadListener listener) {
        this.onPageListener = listener;
    }

    /**
     * Ends the session: removes the scroll bridge, then sends the report that matches whether a
     * finish was already seen, and records the exit stage.
     */
    public void release(boolean isPageFinished) {
        WebView webView = webViewRef != null ? webViewRef.get() : null;
        if (webView != null) {
            try {
                webView.removeJavascriptInterface(StringDecoder.decode(13761));
            } catch (Exception e) {
                LogUtils2.logError(StringDecoder.decode(13753), StringDecoder.decode(13780), e);
            }
        }
        // If the flag was already set, a page finished earlier, and a successful page whose stay
        // duration was never sent gets one now.
        if (!hasFinished.compareAndSet(false, true)) {
            if (loadState == 2 && !isDurationReported.get()) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(13781), loadState);
                    json.put(StringDecoder.decode(13782), scrollPercent[0]);
                    json.put(StringDecoder.decode(13783), historyIncrementCount.getAndSet(0));
                    json.put(StringDecoder.decode(13784), touchCount.getAndSet(0));
                    json.putOpt(StringDecoder.decode(13776), StringDecoder.decode(13777));
                    json.putOpt(StringDecoder.decode(13778), 0);
                } catch (JSONException e) {
                }
                // The 0 is left out of the timing block, because getTimingJson keeps only positive
                // durations.
                reportEventWithDuration(StringDecoder.decode(13747), json, 0);
            }
        } else {
            // Here no finish had been seen (this call now claims the flag, so a later
            // onPageFinished stops early); the exit status goes to the page script and the stay
            // time is sent.
            reportPageStatus(isPageFinished, StringDecoder.decode(21));
            if (reportEnabled) {
                // Stay time counts from the first load event; with no load event it is 0.
                long d = loadEventTime > 0 ? System.currentTimeMillis() - loadEventTime : 0;
                EventReporter.reportStayTime(adModel, scene, d, sourceType, isFirstPage());
            }
        }
        if (StringDecoder.decode(629).equals(scene)
                || StringDecoder.decode(13785).equals(scene)
                || StringDecoder.decode(8804).equals(scene)
                || StringDecoder.decode(5995).equals(scene)
                || StringDecoder.decode(8805).equals(scene)
                || StringDecoder.decode(8806).equals(scene)) {
            PageStageMonitor.getInstance().record(StringDecoder.decode(13786), adModel, sessionId);
        }
    }

    /**
     * 独立埋点
     * @param isStart
     * 是否为开始事件
     *   true: 开始事件, false: 结束事件
     */
    public void markLoadTime(boolean isStart, long timestamp) {
        // Stores a start or end stamp; the timing event is sent once both are positive and the
        // latest onPageStarted was for the main frame.
        if (isStart) {
            loadStartTime = timestamp;
        } else {
            loadFinishTime = timestamp;
        }
        if (loadStartTime > 0 && loadFinishTime > 0 && isMainFrame) {
            if (hasReported.compareAndSet(false, true)) {
                reportPageEvent(adModel, scene, loadFinishTime - loadStartTime, clickCount, isAutoPlay);
            }
        }

    }

    public void setPageUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        pageUrl = url;
    }

    public boolean isCustomTrack() {
        return isTracking;
    }

    public void setCustomTrack(boolean flag) {
        isTracking = flag;
    }

    /**
     * loadEventTime keeps the first call's time, while lastEventTime moves to every call's time.
     */
    public void onLoadEvent() {
        if (loadEventTime == 0) {
            loadEventTime = System.currentTimeMillis();
        }
        lastEventTime = System.currentTimeMillis();
        if (StringDecoder.decode(629).equals(scene)
                || StringDecoder.decode(13785).equals(scene)
                || StringDecoder.decode(8804).equals(scene)
                || StringDecoder.decode(5995).equals(scene)
                || StringDecoder.decode(8805).equals(scene)) {
            // The first load event is recorded under one stage name and every later one under
            // another.
            if (hasAppearFired.compareAndSet(false, true)) {
                PageStageMonitor.getInstance().record(StringDecoder.decode(13797), adModel, sessionId);
            } else {
                PageStageMonitor.getInstance().record(StringDecoder.decode(13798), adModel, sessionId);
            }
        }
        // Only landing-type and direct-type ads set the start stamp here, so for other types
        // markLoadTime never sees a start from this method.
        if (AdTypeChecker.isLandingType(adModel) || AdTypeChecker.isDirectType(adModel)) {
            markLoadTime(true, SystemClock.elapsedRealtime());
        }
    }

    /**
     * 设置是否自动跳转
     * @param isAutoPlay
     */
    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    /**
     * 设置是否上报
     * @param enabled true 表示需要上报；false 表示不上报
     * @return 当前 WebViewTracker 实例，用于链式调用
     */
    public WebViewTracker setReportEnabled(boolean enabled) {
        this.reportEnabled = enabled;
        return this;
    }

    /**
     * JavaScript bridge that writes into the tracker's one-element array instead of holding a
     * reference to the tracker.
     */
    public static class ScrollBridge {
        private final int[] percents;

        public ScrollBridge(int[] arr) {
            this.percents = arr;
        }

        @JavascriptInterface
        public String getUrl() {
            return "";
        }

        @JavascriptInterface
        public void readPercent(String p) {
            int val = 0;
            try {
                // The value is parsed as a float and truncated, then clamped: "57.8" gives 57,
                // "130" gives 100, "-5" gives 0, and unparsable text leaves 0.
                val = Float.valueOf(p).intValue();
                if (val > 100) {
                    val = 100;
                } else if (val < 0) {
                    val = 0;
                }
            } catch (Throwable ignored) {
            }
            // A null or empty array makes the value be dropped.
            if (percents != null && percents.length > 0) {
                percents[0] = val;
            }
        }
    }

    /**
     * 将重定向信息转交给页面追踪器
     *
     * @param message 重定向的 URL
     * @param isExposed 是否为主框架
     */
    public void onFeedbackState(String message, boolean isExposed) {
        // Redirects are passed on only for the main frame, to whichever sub-trackers exist.
        if (touchTracker != null && isExposed) {
            touchTracker.onRedirect(message);
        }
        if (adWebTracker != null && isExposed) {
            adWebTracker.onRedirect(message);
        }
    }

    public void onPageStarted(WebView webView, String url, Bitmap facicon, boolean isMain, int count) {
        // Remembers whether the latest start was for the main frame; markLoadTime, onTouchEvent
        // and setProgress depend on it.
        isMainFrame = isMain;
        this.navigationCount++;
        if (touchTracker != null && isMain) {
            touchTracker.onUrlChanged(url);
            touchTracker.registerFocusListener();
        }
        if (adWebTracker != null && isMain) {
            adWebTracker.onPageStarted(url, count);
        }

        WebView webView2 = webViewRef != null ? webViewRef.get() : null;
        if (webView2 != null) {
            try {
                WebBackForwardList history = webView2.copyBackForwardList();
                // Example: index 0 then 1 counts one step; going back to 0 counts nothing, and
                // forward to 1 again counts another, because lastHistoryIndex follows every move.
                if (history != null && history.getCurrentIndex() > lastHistoryIndex) {
                    historyIncrementCount.incrementAndGet();
                }
                lastHistoryIndex = history.getCurrentIndex();
            } catch (Exception e) {
                LogUtils2.logError(StringDecoder.decode(13753), StringDecoder.decode(13790), e);
            }
        }
        // Page start or first progress, whichever comes first, starts the clock that the first
        // touch-up event is measured from.
        if (touchFirstTime == 0) {
            touchFirstTime = SystemClock.elapsedRealtime();
        }

        if (callback != null) {
            callback.reportLoad();
        }
        // The page-start event is sent only for the first start seen by this tracker.
        if (hasStarted.compareAndSet(false, true)) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt(StringDecoder.decode(13776), StringDecoder.decode(13777));
                json.putOpt(StringDecoder.decode(13778), 0);
                if (sourceType >= 0) {
                    json.putOpt(StringDecoder.decode(13779), sourceType);
                }
            } catch (Exception e) {
            }
            reportEvent(StringDecoder.decode(13749), json);
        }
    }

    /**
     * 记录加载错误
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl, String method, boolean isMain) {
        // Each error overwrites the stored code, description and URL, so the finish reports carry
        // the latest one.
        if (callback != null) {
            callback.reportExtras((JSONObject) null);
        }
        // Errors whose method starts with the decoded prefix leave the load state alone; other
        // errors mark failure unless the page already succeeded.
        if (method == null || !method.startsWith(StringDecoder.decode(835))) {
            if (loadState != 2) {
                loadState = 3;
            }
        }
        this.errorCode = errorCode;
        this.errorDescription = description;
        this.failingUrl = failingUrl;
        this.mainFrameError = isMain;
    }

    public AdActionListener getCallback() {
        return callback;
    }

    /**
     * 统计加载耗时
     * @param loadTime
     */
    public void reportLoadDuration(String webUrl, long loadTime) {
        // Can be called by the host with its own load time, which is capped at 10 minutes (600000
        // ms) before sending.
        if (!reportEnabled) return;
        if (adModel == null) return;
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(1281), errorCode);
            json.put(StringDecoder.decode(13794), errorDescription);
            json.put(StringDecoder.decode(13793), failingUrl);
            if (sourceType >= 0) {
                json.put(StringDecoder.decode(13779), sourceType);
            }
            json.put(StringDecoder.decode(13748), isFirstPage());
            json.putOpt(StringDecoder.decode(13776), StringDecoder.decode(13777));
            json.putOpt(StringDecoder.decode(13778), 0);
            // An empty URL falls back to the ad's landing URL.
            json.put(StringDecoder.decode(97), TextUtils.isEmpty(webUrl) ? adModel.getLandingUrl() : webUrl);
            json.put(StringDecoder.decode(13792), adModel.getAdType());
        } catch (Exception e) {
        }
        loadTime = Math.min(loadTime, 10 * 60 * 1000L);
        reportEventWithDuration(StringDecoder.decode(13744), json, loadTime);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * @param webUrl 为空时使用广告落地页地址
     */
    public void reportOpenUrl(String webUrl) {
        // Uses the same event name as the progress-threshold events, with the given or landing
        // URL.
        if (!reportEnabled) return;
        if (adModel == null) return;
        JSONObject json = new JSONObject();
        try {
            json.putOpt(StringDecoder.decode(13776), StringDecoder.decode(13777));
            json.putOpt(StringDecoder.decode(13778), 0);
            if (sourceType >= 0) {
                json.putOpt(StringDecoder.decode(13779), sourceType);
            }
            json.put(StringDecoder.decode(97), TextUtils.isEmpty(webUrl) ? adModel.getLandingUrl() : webUrl);
        } catch (Exception e) {
        }
        reportEvent(StringDecoder.decode(13750), json);
    }

    /**
     * @param webUrl 为空时使用广告落地页地址
     */
    public void reportJump(String webUrl) {
        // Uses the same event name as the first page-start event in onPageStarted.
        if (!reportEnabled) return;
        if (adModel == null) return;
        JSONObject json = new JSONObject();
        try {
            json.putOpt(StringDecoder.decode(13776), StringDecoder.decode(13777));
            json.putOpt(StringDecoder.decode(13778), 0);
            if (sourceType >= 0) {
                json.putOpt(StringDecoder.decode(13779), sourceType);
            }
            json.put(StringDecoder.decode(97), TextUtils.isEmpty(webUrl) ? adModel.getLandingUrl() : webUrl);
        } catch (Exception e) {
        }
        reportEvent(StringDecoder.decode(13749), json);
    }

    // 当前页是否为历史记录中的第一页，是则返回 1
    private int isFirstPage() {
        WebView webView = webViewRef != null ? webViewRef.get() : null;
        if (webView != null) {
            try {
                WebBackForwardList history = webView.copyBackForwardList();
                // Returns 0 when the view is gone or reading the history throws.
                if (history != null && history.getCurrentIndex() == 0) {
                    return 1;
                }
            } catch (Throwable ignored) {
            }
        }
        return 0;
    }

    /**
     * Touches reach the touch tracker only while the latest page start was for the main frame.
     */
    public void onTouchEvent(MotionEvent event) {
        if (touchTracker != null && isMainFrame) {
            touchTracker.handleTouch(event);
        }

        final int actionMasked = event.getActionMasked();
        // Only completed gestures (UP or CANCEL) after touchFirstTime is set are counted.
        if (touchFirstTime != 0 && (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL)) {
            touchCount.incrementAndGet();
            touchCount.get();
            // The first completed gesture also sends an event with the time since touchFirstTime,
            // floored at 0.
            if (!hasTouchEnded.getAndSet(true)) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(97), getAdModel().getLandingUrl());
                } catch (JSONException e) { }
                final long dur = Math.max(SystemClock.elapsedRealtime() - touchFirstTime, 0);
                reportEventWithDuration(StringDecoder.decode(13788), json, dur);
            }
        }
    }

    public void onProgressChanged(WebView view, int progress) {
        if (view == null) return;

        // Progress can arrive before any page start, so it also starts the touch clock.
        if (touchFirstTime == 0) {
            touchFirstTime = SystemClock.elapsedRealtime();
        }

        // Both stamps keep their first value, so a later reload does not move them.
        if (progressStartTime == 0 && progress > 0) {
            progressStartTime = System.currentTimeMillis();
        }
        if (progressEndTime == 0 && progress == 100) {
            progressEndTime = System.currentTimeMillis();
        }

        // 进度每越过一个阈值上报一次
        if (thresholdIndex != PROGRESS_THRESHOLDS.length
            && (StringDecoder.decode(629).equals(scene)
                    || StringDecoder.decode(13785).equals(scene)
                    || StringDecoder.decode(8804).equals(scene)
                    || StringDecoder.decode(5995).equals(scene)
                    || StringDecoder.decode(8805).equals(scene))) {
            int idx;
            // Example: from index 0, progress 55 reports 10, 30 and 50 and leaves thresholdIndex
            // at 3; a later 80 reports only 75.
            for (idx = thresholdIndex; idx < PROGRESS_THRESHOLDS.length
                 && progress >= PROGRESS_THRESHOLDS[thresholdIndex]; idx = ++thresholdIndex) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(97), view.getUrl());
                    if (renderStartTime != -1) {
                        json.put(StringDecoder.decode(13763), renderStartTime);
                    }
                    json.putOpt(StringDecoder.decode(13776), StringDecoder.decode(13777));
                    json.putOpt(StringDecoder.decode(13778), 0);
                    json.put(StringDecoder.decode(13789), PROGRESS_THRESHOLDS[idx]);
                } catch (Exception ignored) {
                }
                reportEvent(StringDecoder.decode(13750), json);
            }
        }

        // 进度达到100时的处理
        if (progress == 100) {
            // Progress 100 is treated as the end stamp for markLoadTime, as onPageFinished also
            // does.
            markLoadTime(false, SystemClock.elapsedRealtime());

            String url = view.getUrl();
            // Example: first progress at 1000 ms and 100 at 4500 ms gives 3500 ms for the URL
            // report.
            long dur = progressEndTime - progressStartTime;
            dur = Math.min(dur, 10 * 60 * 1000L);
            reportErrorUrl(
                    url,
                    StringDecoder.decode(3537),
                    dur);
        }
    }

    public void onPageFinished(WebView view, String url, boolean isMainFrame) {
        // The end stamp is refreshed on every finish, main frame or not, before any early return.
        markLoadTime(false, SystemClock.elapsedRealtime());
        if (touchTracker != null && isMainFrame) {
            touchTracker.reportCurrentPage();
        }

        if (callback != null) {
            callback.reportFinish();
        }

        if (adWebTracker != null && isMainFrame) {
            adWebTracker.onPageFinished(url);
        }

        // The decoded script is injected at most once per tracker, and only while reporting is
        // enabled.
        if (view != null && !hasInjectedJs && reportEnabled) {
            hasInjectedJs = true;
            JsUtils.evaluate(view, StringDecoder.decode(13791));
        }

        // Only the first finish, unless release claimed the flag first, goes on to the outcome
        // reports.
        if (!hasFinished.compareAndSet(false, true)) {
            return;
        }

        if (loadState != 3) {
            loadState = 2;
        }

        lastEventTime = System.currentTimeMillis();

        // Status 1 means the load ended in state 2, anything else goes to the failure branch.
        final int statusCode = loadState == 2 ? 1 : 0;
        final int firstPage = isFirstPage();

        if (statusCode != 0) {
            // If progress never reached 100, the end stamp is 0 and the duration is not positive,
            // so the timing block stays empty.
            long dur = progressEndTime - progressStartTime;
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(1281), errorCode);
                json.put(StringDecoder.decode(13794), errorDescription);
                json.put(StringDecoder.decode(13793), failingUrl);
                if (sourceType >= 0) {
                    json.put(StringDecoder.decode(13779), sourceType);
                }
                json.put(StringDecoder.decode(13748), firstPage);
                json.putOpt(StringDecoder.decode(13776), StringDecoder.decode(13777));
                json.putOpt(StringDecoder.decode(13778), 0);
                json.put(StringDecoder.decode(97), getAdModel().getLandingUrl());
                json.put(StringDecoder.decode(13792), getAdModel().getAdType());
            } catch (Exception ignored) {
            }
            reportPageStatus(isMainFrame, StringDecoder.decode(1183));
            dur = Math.min(dur, 10 * 60 * 1000L);
            reportEventWithDuration(StringDecoder.decode(13744), json, dur);
            // The custom path also closes the touch-duration report, since pageEndTime is now set.
            if (isAdTrackable()) {
                pageEndTime = SystemClock.elapsedRealtime();
                reportTouchDuration();
                EventReporter.reportLoadSuccess(adModel, pageUrl, pageEndTime - pageStartTime);
            }
            reportErrorUrl(url, StringDecoder.decode(13744), dur);
            if (onPageListener != null) {
                onPageListener.onPageLoaded(firstPage);
            }
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(1281), errorCode);
                json.put(StringDecoder.decode(13794), errorDescription);
                json.put(StringDecoder.decode(13793), failingUrl);
                json.put(StringDecoder.decode(13748), firstPage);
                if (sourceType >= 0) {
                    json.put(StringDecoder.decode(13779), sourceType);
                }
                json.putOpt(StringDecoder.decode(13776), StringDecoder.decode(13777));
                json.putOpt(StringDecoder.decode(13778), 0);
                json.put(StringDecoder.decode(97), getAdModel().getLandingUrl());
                json.put(StringDecoder.decode(13792), getAdModel().getAdType());
            } catch (Exception ignored) {
            }
            reportPageStatus(isMainFrame, StringDecoder.decode(1843));
            reportEvent(StringDecoder.decode(13745), json);
            if (isAdTrackable()) {
                // Failure duration is measured on the elapsed-realtime clock used by
                // markPageStart.
                long dur = SystemClock.elapsedRealtime();
                EventReporter.reportLoadFail(adModel, pageUrl, dur - pageStartTime, errorCode, errorDescription, failingUrl);
            }
            // A main-frame error sends one more event from the same payload, with the two shared
            // constant keys removed.
            if (mainFrameError) {
                json.remove(StringDecoder.decode(13776));
                json.remove(StringDecoder.decode(13778));
                reportEvent(StringDecoder.decode(13795), json);
            }
        }
    }

    public void setProgress(int progress) {
        // Scroll depth reaches the touch tracker only while the latest page start was for the main
        // frame.
        if (touchTracker != null && isMainFrame) {
            touchTracker.onScrollDepth(progress);
        }
    }

    /*
     * For component.reward.countdown.RewardWebController: the page's scroll goes to its page tracker (the
     * depth it reports), and the event tag of the screen the page is on (held).
     */
    public void onScroll(int dy) {
        // Unlike setProgress, this passes the value whenever a touch tracker exists.
        if (touchTracker != null) {
            touchTracker.onScrollDepth(dy);
        }
    }

    /**
     * Null until setEventTag is called.
     */
    private String eventTag;

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }
}
