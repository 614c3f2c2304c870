/*
 * Hosts an ad's web content in a native web view wrapper and turns page lifecycle events into
 * report events and viewability session calls. initialize must run first: it binds the ad model,
 * listener and request tag, creates the tracker and the touch bridge, and installs clients whose
 * callbacks come back through the WebViewEventListener methods. The first page finish after each
 * load starts the viewability session, reports the load time and posts the collected resource
 * URLs. URL overrides are treated as clicks and routed to deep link or landing page handling, then
 * reported. Attach, detach and visibility changes drive the tracker's state machine.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.UrlUtils;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.measurement.OmidManager;
import com.bytedance.sdk.openadsdk.core.measurement.OmidManager2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.ClickInfo;
import com.bytedance.sdk.openadsdk.core.model.LandingInfo;
import com.bytedance.sdk.openadsdk.core.webview.listener.WebViewEventListener;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdWebView extends NativeWebView implements WebViewEventListener {
    private WebViewListener listener;

    /**
     * Set at the first page finish, so onAttachedToWindow only tries to start the viewability
     * session once content has rendered.
     */
    protected boolean renderStarted = false;

    /**
     * Last visibility seen by onVisibilityChanged; read at page finish so the impression fires
     * then only if the view is already visible.
     */
    protected boolean isVisible = false;
    /**
     * Null until addResourceUrl stores the first URL; sendResourceUrls sets it back to null after
     * posting.
     */
    private List<String> resourceUrls;
    /**
     * Set by reloadPage; the durations in reportLoadFinished and onStateChanged are measured from
     * it.
     */
    private long startTime;
    private String requestTag;

    private AdModel adModel;

    /**
     * Lets onPageFinished run once per load even though both the chrome client (progress 100) and
     * the web view client (page finished) call it; reloadPage clears it.
     */
    AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Nothing in this class clears this flag, so a URL list is posted at most once per instance.
     */
    AtomicBoolean resourcesSent = new AtomicBoolean(false);

    private ViewabilityTracker tracker;

    private AdInfo2 jsBridge;

    /**
     * Static accessors like this one let the anonymous classes below read and write private
     * fields.
     */
    public static String getRequestTag(AdWebView adWebView) {
        return adWebView.requestTag;
    }

    /**
     * With no URLs collected it reports the event directly with a null payload; otherwise it posts
     * a main-thread task that builds a JSON array with one entry per URL, reports it and clears
     * the list.
     */
    private void sendResourceUrls() {
        if (resourceUrls == null) {
            EventReporter.reportStringJson(adModel, requestTag, StringDecoder.decode(88439), null);
            return;
        }
        EventReporter.runOnMainThread(new NamedRunnable(StringDecoder.decode(88436)) {
            @Override
            public void run() {
                try {
                    // Re-read when the task runs, because the field can change between posting and
                    // running.
                    List<String> resourceUrls = getResourceUrls(AdWebView.this);
                    if (resourceUrls == null) return;
                    // Only the first task to get here builds the payload; any later task returns
                    // without reporting.
                    if (!resourcesSent.compareAndSet(false, true)) return;

                    JSONObject ext = new JSONObject();
                    JSONArray urlsJSON = new JSONArray();
                    for (String url : resourceUrls) {
                        urlsJSON.put(url);
                    }
                    ext.put(StringDecoder.decode(97), urlsJSON);
                    EventReporter.reportStringJson(getAdModel(AdWebView.this),
                            getRequestTag(AdWebView.this),
                            StringDecoder.decode(88436),
                            ext
                            );
                    // Because resourcesSent stays true, a later call never posts a URL payload
                    // again: a new list is dropped at the flag, and a null list gets the
                    // null-payload report.
                    setResourceUrls(AdWebView.this, null);
                } catch (Exception ignored) {
                }
            }
        });
    }

    public static List getResourceUrls(AdWebView adWebView) {
        return adWebView.resourceUrls;
    }

    public static AdModel getAdModel(AdWebView adWebView) {
        return adWebView.adModel;
    }

    /**
     * Holds the last progress value, 0 to 100, passed to onProgressChanged; onDetachedFromWindow
     * reports it as a fraction.
     */
    private int scrollPercent;

    /**
     * Returns its argument so a call can also serve as an expression.
     */
    public static int setScrollPercent(AdWebView adWebView, int progress) {
        adWebView.scrollPercent = progress;
        return progress;
    }

    public static AdInfo2 getJsBridge(AdWebView adWebView) {
        return adWebView.jsBridge;
    }

    public static List setResourceUrls(AdWebView adWebView, List list) {
        adWebView.resourceUrls = list;
        return list;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The hook sees each event before normal dispatch; the result of super is returned
        // unchanged.
        DetectTouchUtils.viewOnTouch(StringDecoder.decode(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void addResourceUrl(String url) {
        if (resourceUrls == null) {
            resourceUrls = new ArrayList<>();
        }
        resourceUrls.add(url);
    }

    /**
     * Releases the viewability tracker, then destroys the view.
     */
    @Override
    public void destroy() {
        // finish moves the tracker to its final state and drops the session, so any later start,
        // impression or obstruction call on it does nothing.
        tracker.release();
        super.destroy();
    }

    /**
     * Tells the listener first, then reports the milliseconds since startTime, for example
     * startTime 10000 and now 12500 gives 2500.
     */
    public void reportLoadFinished() {
        if (listener != null) {
            listener.onWebViewReleased();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // A failing put is swallowed, so the event is still reported with whatever fields were
            // set.
            jsonObject.put(StringDecoder.decode(88440), SystemClock.elapsedRealtime() - startTime);
        } catch (Throwable ignored) {
        }
        EventReporter.reportStringJson(adModel, requestTag, StringDecoder.decode(88441), jsonObject);
    }

    @Override
    public void onPageFinished() {
        // runs only once until the page is reloaded
        if (initialized.compareAndSet(false, true)) {
            // renderStarted is set first so an attach during this call can see it; the impression
            // fires here only if the view is visible and the session start moved the tracker to
            // state 1, otherwise it waits for onVisibilityChanged.
            renderStarted = true;
            tracker.startSession(getWebView());
            tracker.startImpression(isVisible);
            reportLoadFinished();
            sendResourceUrls();
        }
    }

    /**
     * Last state passed to onStateChanged; reloadPage sets it back to 0.
     */
    private int lastEventCode = 0;

    @Override
    public void onStateChanged(int errorCode, int state) {
        if (listener != null) {
            listener.onStateChanged(errorCode, state);
        }
        this.lastEventCode = state;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(1281), state);
            jsonObject.put(StringDecoder.decode(88440), SystemClock.elapsedRealtime() - startTime);
        } catch (Throwable ignored) {
        }
        EventReporter.reportStringJson(adModel, requestTag, StringDecoder.decode(88442), jsonObject);
    }

    /**
     * The tracker only exists after initialize; once the session has finished or is null the
     * obstruction is ignored.
     */
    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose obstructionPurpose) {
        tracker.addObstruction(view, obstructionPurpose);
    }

    /**
     * Binds the ad, listener and request tag and installs the web clients.
     */
    public void initialize(AdModel adModel, WebViewListener facade, String requestTag) {
        // Must run before destroy, page events, attach or visibility changes, since those use the
        // tracker created here.
        this.listener = facade;
        this.adModel = adModel;
        this.requestTag = requestTag;
        this.tracker = new ViewabilityTracker();
        this.jsBridge = new AdInfo2(getContext());
        this.setWebViewClient(new AdWebViewClient(this));
        // Progress is recorded before super; reaching 100 calls onPageFinished, which the
        // initialized flag dedupes against the web view client's page finish.
        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                setScrollPercent(AdWebView.this, i);
                super.onProgressChanged(webView, i);
                if (i >= 100) {
                    onPageFinished();
                }
            }
        });

        // Posted to a handler, so the listener is set after the current message; if the inner web
        // view is null then, no touch listener is installed.
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                View webView = getWebView();
                if (webView != null) {
                    webView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            Logger.d(StringDecoder.decode(88435));
                            StringDecoder.decode(583);
                            CreativeInfoManager.onViewTouched(StringDecoder.decode(583), v, event);
                            return forwardTouch(v, event);
                        }

                        // Each event goes to the bridge, and false is returned so the inner web
                        // view still handles the touch itself.
                        public boolean forwardTouch(View v, MotionEvent event) {
                            getJsBridge(AdWebView.this).onTouchEvent(event);
                            return false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Callbacks to the hosting ad view: onViewStateChanged receives 2 after a click is handled,
     * onWebViewReleased comes from reportLoadFinished, and getAdView supplies the view used to
     * build click info.
     */
    public interface WebViewListener {
        void onViewStateChanged(View adView, int viewState);

        void onStateChanged(int errorCode, int state);

        void onWebViewReleased();

        View getAdView();
    }

    /**
     * Turns web view client callbacks into calls on a WebViewEventListener, which is AdWebView
     * when installed by initialize.
     */
    public static class AdWebViewClient extends NativeWebView.BaseWebViewClient {
        WebViewEventListener listener;

        public AdWebViewClient(WebViewEventListener listener) {
            this.listener = listener;
        }

        /**
         * Matched against the lowercased tail of a URL that starts at the last separator found in
         * collectResource.
         */
        public static final Set<String> trackedSuffixes = new HashSet<String>() {{
            this.add(StringDecoder.decode(4055));
            this.add(StringDecoder.decode(22998));
            this.add(StringDecoder.decode(28975));
            this.add(StringDecoder.decode(4053));
            this.add(StringDecoder.decode(3593));
            this.add(StringDecoder.decode(28974));
        }};

        /**
         * i > 0 skips URLs with no separator (-1) and one that starts with it (0). The tail keeps
         * the separator and everything after it, query string included, and must equal an entry
         * exactly after lowercasing.
         */
        private void collectResource(String urlStr) {
            if (TextUtils.isEmpty(urlStr)) return;
            int i = urlStr.lastIndexOf(StringDecoder.decode(475));
            if (i > 0) {
                String suffix = urlStr.substring(i).toLowerCase();
                if (trackedSuffixes.contains(suffix)) {
                    if (this.listener != null) {
                        this.listener.addResourceUrl(urlStr);
                    }
                }
            }
        }

        /**
         * Only the status code is forwarded, as the state in onStateChanged with error code 106.
         */
        private void reportHttpError(String url, int statusCode, String reason) {
            if (this.listener != null) {
                this.listener.onStateChanged(106, statusCode);
            }
        }

        @Override
        public void onLoadResource(WebView webview, String url) {
            super.onLoadResource(webview, url);
            CreativeInfoManager.onResourceLoaded(StringDecoder.decode(583), webview, url);
        }

        @Override
        public void onPageFinished(WebView webview, String url) {
            Logger.d(StringDecoder.decode(88437));
            StringDecoder.decode(583);
            CreativeInfoManager.onWebViewPageFinished(StringDecoder.decode(583), webview, url);
            pageFinishedInternal(webview, url);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
            super.onReceivedError(webView, webResourceRequest, error);
            if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
                this.collectResource(webResourceRequest.getUrl().toString());
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            if (webResourceRequest != null && webResourceResponse != null && webResourceRequest.getUrl() != null) {
                // Only main-frame errors become state changes, but the URL is checked for
                // collection for main-frame and sub-resource errors alike.
                if (webResourceRequest.isForMainFrame()) {
                    this.reportHttpError(webResourceRequest.getUrl().toString(),
                            webResourceResponse.getStatusCode(), "");
                }
                this.collectResource(webResourceRequest.getUrl().toString());
            }
        }

        /**
         * Runs the base page-finish handling before notifying the listener.
         */
        public void pageFinishedInternal(WebView webview, String url) {
            super.onPageFinished(webview, url);
            if (this.listener != null) {
                this.listener.onPageFinished();
            }
        }

        /**
         * Always returns true so the web view never navigates on its own; the listener must be
         * non-null here.
         */
        public boolean handleOverrideUrl(WebView webview, String url) {
            this.listener.handleUrl(url);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The base response is passed through CreativeInfoManager, and whatever that returns
            // is what the web view gets.
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            return CreativeInfoManager.onWebViewResponseWithHeaders(
                    StringDecoder.decode(583), view, request, response);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            return CreativeInfoManager.onWebViewResponse(StringDecoder.decode(583), view, url, response);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String s) {
            Logger.d(StringDecoder.decode(88438));
            StringDecoder.decode(583);
            // The URL is handled first so the hook receives the final result.
            boolean ret = handleOverrideUrl(view, s);
            BrandSafetyUtils.onShouldOverrideUrlLoading(StringDecoder.decode(583), view, s, ret);
            return ret;
        }
    }

    /**
     * state 0 means not started, 1 session loaded, 3 impression sent, 4 finished. startSession
     * moves 0 to 1, startImpression moves 1 to 3, and finish moves any state to 4. A session is
     * created in the constructor and again in startSession if it is null while the state is 0.
     */
    public static class ViewabilityTracker {
        protected int state = 0;
        private OmidManager2 session;

        public ViewabilityTracker() {
            session = OmidManager2.create();
        }

        public void release() {
            finish();
        }

        public void finish() {
            // Only a session that was started and not yet finished is notified, so calling finish
            // twice is harmless.
            if (state != 0 && state != 4 && session != null) {
                session.notifyFinished();
            }
            state = 4;
            session = null;
        }

        public void addObstruction(View view, FriendlyObstructionPurpose obstructionPurpose) {
            if (session != null) {
                session.addObstruction(view, obstructionPurpose);
            }
        }

        public void startSession(WebView webview) {
            if (webview == null) return;
            // Acts only from state 0, so a second start or a start after finish does nothing; an
            // attach after a detach does not restart the session.
            if (state == 0) {
                if (session == null) {
                    session = OmidManager2.create();
                }
                session.initWebSession(webview);
                session.notifyLoaded();
                state = 1;
            }
        }

        public void startImpression(boolean isVisible) {
            // Needs state 1, so the impression fires at most once and never before the session has
            // started.
            if (state == 1 && isVisible && session != null) {
                session.notifyImpression();
                state = 3;
            }
        }
    }

    public AdWebView(Context context) {
        // Must be followed by initialize before the view is used.
        super(context, WebViewScene.AD);
    }

    @Override
    public void handleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (adModel == null) return;
        boolean adLandingPageOpenWebView = jsBridge.isReady();
        if (!adLandingPageOpenWebView) return;
        int adType = adModel.getAdType();
        boolean downloadAdOriginalVideo = UrlUtils.isWebUrl(url);
        // A non-web URL becomes the landing URL when the ad has none, and url is cleared so it is
        // only tried as a deep link.
        if (!downloadAdOriginalVideo && (adModel.getLandingInfo() == null || TextUtils.isEmpty(adModel.getLandingInfo().getUrl()))) {
            LandingInfo landingInfo = new LandingInfo();
            landingInfo.setUrl(url);
            adModel.setLandingInfo(landingInfo);
            url = null;
        }
        // Marked handled before any open attempt, even if nothing ends up opening.
        adModel.setLandingHandled(true);
        boolean openedDeeplink = false;
        if (adModel != null && adModel.getLandingInfo() != null && !TextUtils.isEmpty(adModel.getLandingInfo().getUrl())) {
            openedDeeplink = AdClickHandler.tryOpenDeepLink(getContext(), adModel, adType, requestTag, true, null);
            // If the deep link fails, the fallback URL replaces url and a report is sent. For
            // example, a non-web URL with no landing info and no fallback leaves url null, so the
            // method returns at the empty check below without reporting a click or releasing the
            // bridge.
            if (!openedDeeplink && !TextUtils.isEmpty(adModel.getLandingInfo().getFallbackUrl())) {
                url = adModel.getLandingInfo().getFallbackUrl();
                EventReporter.reportMapEvent(adModel, requestTag, StringDecoder.decode(13850), (Map) null);
            }
        }
        if (!openedDeeplink) {
            if (TextUtils.isEmpty(url)) return;
            AdClickHandler.openLandingUrl(getContext(), adModel, adType, null, null, requestTag, true, url);
        }
        if (jsBridge != null) {
            // The listener is told about state 2 before the click info is built from the ad view;
            // the extras always carry the value 1.
            View adView = null;
            if (this.listener != null) {
                adView = this.listener.getAdView();
                this.listener.onViewStateChanged(this, 2);
            }
            ClickInfo info = jsBridge.createClickInfo(getContext(), adView);
            HashMap<String, Object> extras = new HashMap<>();
            extras.put(StringDecoder.decode(683), 1);
            EventReporter.reportClickEvent(StringDecoder.decode(736), adModel, info, requestTag, true, extras, jsBridge.isReady() ? 1 : 2);
        }
        if (jsBridge != null) {
            // The bridge is released after each handled click.
            jsBridge.release();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only after rendering, and startSession itself only acts from state 0.
        if (renderStarted) {
            tracker.startSession(getWebView());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The tracker is finished before super, then load progress is reported as a fraction, for
        // example 75 becomes 0.75.
        tracker.finish();
        super.onDetachedFromWindow();
        JSONObject jsonObject = new JSONObject();
        try {
            float scrollPercentF = scrollPercent / 100.0F;
            jsonObject.put(StringDecoder.decode(8679), scrollPercentF);
        } catch (Throwable ignored) {
        }
        EventReporter.reportStringJson(adModel, requestTag, StringDecoder.decode(88443), jsonObject);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringDecoder.decode(583);
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE and GONE both count as not visible; an impression is tried on each change but
        // fires only once, after the session has started.
        isVisible = visibility == View.VISIBLE;
        tracker.startImpression(isVisible);
    }

    public void reloadPage() {
        // Cleared before the URL check, so even when nothing loads, the next page finish runs the
        // full handling again; adModel must already be set by initialize.
        initialized.set(false);
        String url = this.adModel.getWebUrl();
        if (TextUtils.isEmpty(url)) return;
        // If injection yields an empty string, the raw URL is loaded instead.
        String resolvedUrl = OmidManager.injectScript(url);
        if (TextUtils.isEmpty(resolvedUrl)) {
            resolvedUrl = url;
        }
        lastEventCode = 0;
        loadDataWithBaseURL(null, resolvedUrl, StringDecoder.decode(250), StringDecoder.decode(251), null);
        // Taken after the load call, so reported durations are measured from here.
        startTime = SystemClock.elapsedRealtime();
    }
}
