/*
 * Handles navigation and loading events for ad landing and playable pages in a WebView. Each
 * WebView callback first notifies CreativeInfoManager or BrandSafetyUtils, then calls an
 * overridable handle* method that forwards the event to the optional WebViewTracker and
 * CommonWebCallback. URL loads are routed through a ceiling-depth exit, app opening, a
 * special-scheme handler, deep links and external intents, and only otherwise reach the default
 * loading. The ad model, tag and pending click data are supplied by setters and read on later
 * navigations; pending click data is reported at most once and cleared after a deep-link attempt.
 * Main-page URLs are kept in a history stack whose size drives the ceiling exit.
 */
package com.bytedance.sdk.openadsdk.core.widget.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.webviewpool.WebViewManager;
import com.bytedance.sdk.component.utils.ActivityUtils2;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.utils.UrlUtils;
import com.bytedance.sdk.component.icm.NativeWebView.BaseWebViewClient;
import com.bytedance.sdk.openadsdk.activity.single.TTCeilingLandingPageActivity;
import com.bytedance.sdk.openadsdk.common.CommonWebCallback;
import com.bytedance.sdk.openadsdk.core.PlayableWidget;
import com.bytedance.sdk.openadsdk.core.landing.listener.WebTouchListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.model.ClickEventModel;
import com.bytedance.sdk.openadsdk.deeplink.core.helper.DeepLinkHelper;
import com.bytedance.sdk.openadsdk.deeplink.DeepLinkLauncher;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.report.ReportConstants;
import com.bytedance.sdk.openadsdk.report.WebViewTracker;
import com.bytedance.sdk.openadsdk.gl.request.EventParams;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.LandingPageUtils;
import com.bytedance.sdk.openadsdk.utils.UserAgentUtils;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

public class AdWebViewClient extends BaseWebViewClient {

    /**
     * Lower-case suffixes, each beginning with its dot, matched against the URL tail in
     * extractFileSuffix; filled once by the static block below.
     */
    private static final HashSet<String> FILE_SUFFIXES = new HashSet<>();

    static {
        FILE_SUFFIXES.add(StringDecoder.decode(517));
        FILE_SUFFIXES.add(StringDecoder.decode(514));
        FILE_SUFFIXES.add(StringDecoder.decode(516));
        FILE_SUFFIXES.add(StringDecoder.decode(518));
        FILE_SUFFIXES.add(StringDecoder.decode(520));
        FILE_SUFFIXES.add(StringDecoder.decode(515));
    }

    protected final Context mContext;
    protected final PlayableWidget mWebPage;
    protected final String mAdUrl;

    /**
     * Distinct main-page URLs visited on a ceiling landing page, oldest at the bottom; its size is
     * the navigation depth checked by tryCeilingExit.
     */
    private final Stack<String> mHistoryStack;
    private final boolean mIsMainPage;
    protected WebViewTracker mWebCallback;
    private CommonWebCallback mCommonCallback;
    protected boolean mEnabled = true;
    protected boolean mEnableZoom = true;
    protected boolean mZoomInitialized = false;
    private AdModel mMaterialMeta;
    private String mTag;
    private Map<String, Object> mExtraParams;
    /**
     * Set once a pending click has been reported; nothing in this class sets it back to false, so
     * reportPendingAd reports at most once per client.
     */
    private boolean deepLinkSent;
    /**
     * Click data waiting for a successful deep-link open; mPendingModel wins over mPendingJson
     * when both are set, and both are cleared after each deep-link attempt.
     */
    private ClickEventModel mPendingModel;
    private WebTouchListener mLandingListener;
    private boolean mIsCeilingPage;
    private TTCeilingLandingPageActivity.CeilingListener mCeilingCallback;
    /**
     * Last main-page URL seen by onPageStarted, so a repeated start for the same URL leaves the
     * history stack untouched.
     */
    private String mLastUrl;
    private JSONObject mPendingJson;

    /**
     * Base constructor; the CommonWebCallback stays null here and the tracker may be null, since
     * every use of either is null-checked.
     */
    public AdWebViewClient(Context context, PlayableWidget playableWidget, String adUrl, WebViewTracker webCallback, boolean isMainPage) {
        this.mContext = context;
        this.mWebPage = playableWidget;
        this.mAdUrl = adUrl;
        this.mWebCallback = webCallback;
        this.mIsMainPage = isMainPage;
        this.mHistoryStack = new Stack<>();
    }

    public AdWebViewClient(Context context, PlayableWidget playableWidget, String adUrl, CommonWebCallback callback, WebViewTracker webCallback, boolean isMainPage) {
        this(context, playableWidget, adUrl, webCallback, isMainPage);
        this.mCommonCallback = callback;
    }

    /**
     * Used for ceiling landing pages: mIsCeilingPage adds one level to the depth in
     * tryCeilingExit, and the listener is told when the maximum depth is reached.
     */
    public AdWebViewClient(Context context, PlayableWidget playableWidget, String adUrl, CommonWebCallback callback,
                           WebViewTracker webCallback, boolean isMainPage, boolean isCeilingPage, TTCeilingLandingPageActivity.CeilingListener ceilingLandingPageCallback) {
        this(context, playableWidget, adUrl, callback, webCallback, isMainPage);
        this.mIsCeilingPage = isCeilingPage;
        this.mCeilingCallback = ceilingLandingPageCallback;
    }

    public static String extractFileSuffix(String url) {
        if (url == null) {
            return null;
        }
        int lastDot = url.lastIndexOf('.');
        if (lastDot < 0 || lastDot == (url.length() - 1)){
            return null;
        }
        String fileSuffix = url.substring(lastDot);
        if (fileSuffix == null) {
            return null;
        }
        if (FILE_SUFFIXES.contains(fileSuffix.toLowerCase(Locale.getDefault()))) {
            return StringDecoder.decode(19827) + fileSuffix;
        }
        return null;
    }

    /**
     * Callers pass a URL scheme, not a full URL; this only matches the ad's configured deep-link
     * scheme exactly, and non-deep-link ads always give false.
     */
    private boolean isSameAdUrl(String url) {
        if (!AdTypeChecker.isDeepLinkAd(mMaterialMeta)) {
            return false;
        }

        return TextUtils.equals(mMaterialMeta.getDeepLinkScheme(), url);
    }

    public WebViewTracker getWebCallback() {
        return mWebCallback;
    }

    // 转换为deep link并进行使用
    public boolean shouldHandleUrl(String url) {
        // Without a context none of the launch helpers below can run, so the URL counts as not
        // handled.
        if (this.mContext == null) {
            return false;
        }
        String deepLinkUrl = "";
        String fallbackUrl = "";
        if (mMaterialMeta != null && mMaterialMeta.getDeepLink() != null) {
            deepLinkUrl = mMaterialMeta.getDeepLink().getDeepLinkUrl();
            fallbackUrl = mMaterialMeta.getDeepLink().getFallbackUrl();
        }
        // The three attempts are tried in order and stop at the first success. deepLinkUrl and
        // fallbackUrl stay empty when the ad has no deep link.
        return DeepLinkLauncher.openDeepLink(mContext, url, mMaterialMeta, AdUtils.getAdSource(mMaterialMeta), null, true) ||
                DeepLinkHelper.openByDeepLink(this.mMaterialMeta, deepLinkUrl, this.mContext, this.mTag, null) ||
                DeepLinkHelper.openByFallbackUrl(this.mContext, fallbackUrl, deepLinkUrl, this.mTag, this.mMaterialMeta);
    }

    /**
     * Needs a non-empty tag; the click is reported only if the ad allows click reports and nothing
     * has been sent yet, using the pending model first and the pending JSON only when there is no
     * model.
     */
    public void reportPendingAd() {
        if (TextUtils.isEmpty(mTag)) {
            return;
        }
        if (AdTypeChecker.canReportClick(mMaterialMeta) && !deepLinkSent) {
            if (mPendingModel != null) {
                EventReporter.reportClickEvent(StringDecoder.decode(736), mMaterialMeta, mPendingModel, mTag, true, mExtraParams, 1);
                deepLinkSent = true;
            } else if (mPendingJson != null) {
                EventReporter.reportJsonEvent(mMaterialMeta, mTag, StringDecoder.decode(736), mPendingJson);
                deepLinkSent = true;
            }
        }
    }

    /**
     * The notification goes first and the real work is in handleLoadResource, so subclasses
     * override that and the notification still runs.
     */
    @Override
    public void onLoadResource(WebView webView, String url) {
        Logger.d(StringDecoder.decode(88304));
        StringDecoder.decode(583);
        CreativeInfoManager.onResourceLoaded(StringDecoder.decode(583), webView, url);
        handleLoadResource(webView, url);
    }

    public void handleLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger.d(StringDecoder.decode(88305));
        StringDecoder.decode(583);
        CreativeInfoManager.onWebViewPageFinished(StringDecoder.decode(583), webView, url);
        handlePageFinished(webView, url);
    }

    /**
     * Both callbacks hear about the finished page before the base class does.
     */
    public void handlePageFinished(WebView webView, String url) {
        if (mWebCallback != null) {
            mWebCallback.onPageFinished(webView, url, mIsMainPage);
        }
        if (mCommonCallback != null) {
            mCommonCallback.onPageFinished(webView, url, mIsMainPage);
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Stays -1 unless the ad is a ceiling landing page and the setting from key 88306 is on;
        // the tracker receives either value.
        int loadTime = -1;
        if (mMaterialMeta != null && mMaterialMeta.isCeilingLanding() && SettingsHelper.getBoolean(StringDecoder.decode(88306), false)) {
            loadTime = AdUtils.measureWebView(webView);
        }
        if (mWebCallback != null) {
            mWebCallback.onPageStarted(webView, url, bitmap, mIsMainPage, loadTime);
        }
        if (mCommonCallback != null) {
            mCommonCallback.onPageStarted(webView, url, mIsMainPage);
        }
        // History is only kept for the main page of a ceiling landing ad allowing depth 2 or more.
        // Example: stack [A, B, C], page B starts, C is popped giving [A, B]; then D starts and
        // the stack becomes [A, B, D].
        if (mIsMainPage && mMaterialMeta != null && mMaterialMeta.isCeilingLanding() && mMaterialMeta.getCeilingConfig().getMaxDepth() >= 2) {
            if (!TextUtils.isEmpty(url) && !url.equals(mLastUrl)) {
                if (mHistoryStack.contains(url)) {
                    // Ends because contains() above guarantees the URL is somewhere in the stack.
                    while (!url.equals(mHistoryStack.peek())) {
                        mHistoryStack.pop();
                    }
                } else {
                    mHistoryStack.push(url);
                }
            }
            mLastUrl = url;
        }
        // Runs only on the first page start of this client; the zoom flag is read back from the
        // WebView's current built-in zoom setting.
        if (mEnableZoom && !mZoomInitialized) {
            mZoomInitialized = true;
            // 更新一下webSetting
            WebViewSettings.create(mContext)
                    .setHardwareAccelerated(true)
                    .setZoomEnabled(webView.getSettings().getBuiltInZoomControls())
                    .configure(webView);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String msg, String url) {
        super.onReceivedError(webView, errorCode, msg, url);
    }

    /**
     * Passes the failing URL, the header from key 16630 (empty if absent) and the main-frame flag
     * to the tracker; a null tracker or error skips reporting.
     */
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
        super.onReceivedError(webView, request, webResourceError);
        if (mWebCallback == null || webResourceError == null) {
            return;
        }
        String url = "";
        String referer = "";
        Uri uri = request.getUrl();
        if (uri != null) {
            url = String.valueOf(uri.toString());
        }
        Map<String, String> map = request.getRequestHeaders();
        if (map.containsKey(StringDecoder.decode(16630))) {
            referer = map.get(StringDecoder.decode(16630));
        }
        boolean isMainFrameUrl = request.isForMainFrame();
        mWebCallback.onReceivedError(webView, webResourceError.getErrorCode(), String.valueOf(webResourceError.getDescription()), url, referer, isMainFrameUrl);
    }

    /**
     * HTTP errors go through the same tracker error method, with the status code in place of an
     * error code and the reason phrase as message.
     */
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, request, webResourceResponse);
        if (mWebCallback == null || webResourceResponse == null) {
            return;
        }
        String url = "";
        String referer = "";
        Uri uri = request.getUrl();
        if (uri != null) {
            url = String.valueOf(uri.toString());
        }
        Map<String, String> map = request.getRequestHeaders();
        if (map.containsKey(StringDecoder.decode(16630))) {
            referer = map.get(StringDecoder.decode(16630));
        }
        boolean isMainFrameUrl = request.isForMainFrame();
        mWebCallback.onReceivedError(webView, webResourceResponse.getStatusCode(), String.valueOf(webResourceResponse.getReasonPhrase()), url, referer, isMainFrameUrl);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The handler is cancelled before anything else, with or without a tracker, so the failing
        // load does not go on; failures from cancel are ignored.
        if (sslErrorHandler != null) {
            try {
                sslErrorHandler.cancel();
            } catch (Throwable t) {
            }
        }
        if (mWebCallback == null) {
            return;
        }
        // Defaults used when sslError is null or reading it throws: code 0 and the message from
        // key 88307.
        int sslErrCode = 0;
        String msg = StringDecoder.decode(88307);
        String url = null;
        if (sslError != null) {
            try {
                sslErrCode = sslError.getPrimaryError();
                msg = StringDecoder.decode(88308) + sslError;
                url = sslError.getUrl();
            } catch (Throwable t) {

            }
        }
        // The suffix result (often null) goes in the tracker's referer slot, and the error is
        // always flagged as main-frame.
        String res = extractFileSuffix(url);
        mWebCallback.onReceivedError(webView, sslErrCode, msg, url, res, true);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Releases every pooled WebView through WebViewManager before the base class decides the
        // return value; failures in the release are ignored.
        try {
            WebViewManager.getInstance().releaseAll();
        } catch (Exception e) {
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        Logger.d(StringDecoder.decode(88313));
        StringDecoder.decode(583);
        // The handler's response may be replaced by what CreativeInfoManager returns, and that
        // result is what the WebView uses.
        WebResourceResponse webResourceResponse = handleInterceptRequest(webView, request);
        return CreativeInfoManager.onWebViewResponseWithHeaders(StringDecoder.decode(583), webView, request, webResourceResponse);
    }

    public WebResourceResponse handleInterceptRequest(WebView webView, WebResourceRequest request) {
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        Logger.d(StringDecoder.decode(88314));
        StringDecoder.decode(583);
        WebResourceResponse webResourceResponse = handleInterceptUrl(webView, url);
        return CreativeInfoManager.onWebViewResponse(StringDecoder.decode(583), webView, url, webResourceResponse);
    }

    /**
     * Records the URL with the tracker and the common callback, then returns the base class's
     * response unchanged.
     */
    public WebResourceResponse handleInterceptUrl(WebView webView, String url) {
        if (mWebCallback != null) {
            mWebCallback.onWebViewRecorded(webView, url, mIsMainPage);
        }
        if (mCommonCallback != null) {
            mCommonCallback.onInterceptRequest(webView, url);
        }
        return super.shouldInterceptRequest(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.d(StringDecoder.decode(88315));
        StringDecoder.decode(583);
        // The handled flag is passed to BrandSafetyUtils before being returned to the WebView.
        boolean urlHandled = handleUrlLoading(webView, url);
        BrandSafetyUtils.onShouldOverrideUrlLoading(StringDecoder.decode(583), webView, url, urlHandled);
        return urlHandled;
    }

    /**
     * Both callbacks are told about the URL before any routing, so they see it even when a later
     * step takes it over. Returning true stops the WebView from loading the URL.
     */
    public boolean handleUrlLoading(WebView webView, String url) {
        if (mWebCallback != null) {
            mWebCallback.onFeedbackState(url, mIsMainPage);
        }
        if (mCommonCallback != null) {
            mCommonCallback.onOverrideUrlLoading(webView, url, mIsMainPage);
        }
        if (tryCeilingExit(webView, url)) {
            return true;
        }
        // Landing type 1 tries to open the ad's app when the URL matches its landing or download
        // URL; if that fails, routing goes on below.
        if (mMaterialMeta != null && mMaterialMeta.getLandingType() == 1) {
            if (DeepLinkHelper.matchesLandingUrl(url, mMaterialMeta) || DeepLinkHelper.matchesDownloadUrl(mMaterialMeta, url)) {
                if (DeepLinkHelper.tryOpenApp(mMaterialMeta, mContext, true)) {
                    return true;
                }
            }
        }

        try {
            Uri uri = Uri.parse(url);
            // A URL with no scheme makes getScheme() return null, so toLowerCase throws and the
            // outer catch decides the result.
            String scheme = uri.getScheme().toLowerCase();
            // The scheme from key 67834 is handed to UserAgentUtils with the page widget and is
            // never loaded.
            if (StringDecoder.decode(67834).equals(scheme)) {
                UserAgentUtils.handleUri(uri, mWebPage);
                return true;
            } else if (openDeepLink(url)) {
                return true;
            } else if (!UrlUtils.isWebUrl(url)) {
                // Deep-link ads only try to report the pending click through resolvePendingAd and
                // never build an intent here.
                if (AdTypeChecker.isDeepLinkAd(mMaterialMeta)) {
                    resolvePendingAd(scheme, url);
                    return true;
                }

                try {
                    Intent intent;
                    // Prefixes from keys 88309 and 88310 are parsed as intent and android-app
                    // URIs; any other URL becomes an intent with the action from key 228 and the
                    // URI as data.
                    if (url.startsWith(StringDecoder.decode(88309))) {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        restrictToBrowsable(intent);
                    } else if (url.startsWith(StringDecoder.decode(88310))) {
                        intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                        restrictToBrowsable(intent);
                    } else {
                        intent = new Intent(StringDecoder.decode(228));
                        intent.setData(uri);
                    }
                    // NEW_TASK is needed because mContext may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The launch result is reported asynchronously: success with code 0, failure
                    // with code 2 and the throwable's message.
                    ActivityUtils2.startActivity(mContext, intent, new ActivityUtils2.StartCallback() {
                        @Override
                        public void onSuccess() {
                            dispatchDeepLinkEvent(AdWebViewClient.this, scheme, true, 0, "", url);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            dispatchDeepLinkEvent(AdWebViewClient.this, scheme, false, 2, t.getMessage(), url);
                        }
                    });
                } catch (Throwable t) {
                    LogUtils2.error(StringDecoder.decode(88311), StringDecoder.decode(88312), t);
                    // Code 1 marks a failure thrown while building or starting the intent, as
                    // opposed to code 2 from the callback.
                    reportDeepLinkEvent(scheme, false, 1, t.getMessage(), url);
                }
                // The listener is told about the external open even if the launch failed.
                if (mLandingListener != null) {
                    mLandingListener.onOpenExternal();
                }
                return true;
            }
        } catch (Throwable t) {
            // When parsing or routing throws, the URL is consumed only while the page widget
            // reports itself available; otherwise the base class handles it.
            if (mWebPage != null) {
                if (mWebPage.isAvailable()) {
                    return true;
                }
            }
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }

    /**
     * CATEGORY_BROWSABLE and cleared component and selector mean a parsed intent can only resolve
     * through browsable intent filters, never an explicit component named in the URL.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }

    /**
     * Static bridge so the anonymous StartCallback can reach the private reporter of the given
     * instance.
     */
    public static void dispatchDeepLinkEvent(AdWebViewClient thiz, final String scheme, final boolean success, final int errCode, final String errMsg, final String url) {
        thiz.reportDeepLinkEvent(scheme, success, errCode, errMsg, url);
    }

    /**
     * Reports the pending click only when the scheme is the ad's deep-link scheme or the one from
     * key 155, pending data exists, and shouldHandleUrl succeeds. Pending data is cleared in every
     * case, so a stale click is never reported by a later navigation.
     */
    private void resolvePendingAd(String scheme, String url) {
        if ((isSameAdUrl(scheme) || StringDecoder.decode(155).equals(scheme))
                && (mPendingModel != null || mPendingJson != null) && shouldHandleUrl(url)) {
            reportPendingAd();
        }

        mPendingModel = null;
        mPendingJson = null;
    }

    /**
     * The time, ad and tag are captured now; the JSON body is built only when getDataJson is
     * called, and is null if a put throws.
     */
    private void reportDeepLinkEvent(final String scheme, final boolean success, final int errCode, final String errMsg, final String url) {
        long curTime = System.currentTimeMillis();
        AdModel ad = mMaterialMeta;
        String tag = mTag;
        // 打开deep link 的结果
        EventParams eventParams = new EventParams() {
            @Override
            public JSONObject getDataJson() {
                try {
                    JSONObject extraJson = new JSONObject();
                    extraJson.put(StringDecoder.decode(1121), scheme);
                    extraJson.put(StringDecoder.decode(14659), url);
                    extraJson.put(StringDecoder.decode(412), success);
                    extraJson.put(StringDecoder.decode(35691), errCode);
                    extraJson.put(StringDecoder.decode(53756), errMsg);
                    return extraJson;
                } catch (Throwable t) {
                }

                return null;
            }
        };
        EventReporter.reportEvent(curTime, ad, tag, StringDecoder.decode(88303), eventParams);
    }

    // Opens the landing page once the navigation depth reaches the configured maximum
    private boolean tryCeilingExit(WebView webView, String url) {
        if (!AdUtils.isCeilingAd(mMaterialMeta) || mMaterialMeta.getCeilingConfig() == null || webView == null) {
            return false;
        }

        int totalDept = mMaterialMeta.getCeilingConfig().getMaxDepth();
        int curDept = mHistoryStack.size();
        if (mIsCeilingPage) {
            curDept++;
        }
        if (curDept + 1 == totalDept) {
            LandingPageUtils.openLandingPage(mContext, url, mMaterialMeta, ReportConstants.Scene.CEILING, true);
            if (mCeilingCallback != null) {
                mCeilingCallback.onMaxDepthReached();
            }
            return true;
        }

        return false;
    }

    /**
     * A null intent is ignored; the click is passed to BrandSafetyUtils before the activity
     * starts, and failures from startActivity reach the caller.
     */
    public static void startAdActivity(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(241));
        if (intent == null) {
            return;
        }

        BrandSafetyUtils.detectAdClick(intent, StringDecoder.decode(583));
        context.startActivity(intent);
    }

    public void setLandingListener(WebTouchListener listener) {
        this.mLandingListener = listener;
    }

    public void setPendingModel(ClickEventModel model) {
        this.mPendingModel = model;
    }

    /**
     * Most ad-specific branches check this model; before it is set they are skipped and URLs go
     * through the generic routing.
     */
    public void setMaterialMeta(AdModel adModel) {
        this.mMaterialMeta = adModel;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.mExtraParams = extraParams;
    }

    /**
     * Only URLs whose host equals the value from key 156 are taken. A deep-link ad with no pending
     * click data consumes the URL without launching anything. Otherwise the URI opens in the
     * package from key 142, then the pending click is reported and cleared. If parsing or
     * launching throws, the result is false and the pending data is kept.
     */
    public boolean openDeepLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            if (StringDecoder.decode(156).equals(uri.getHost())) {
                if (AdTypeChecker.isDeepLinkAd(mMaterialMeta) && mPendingJson == null && mPendingModel == null) {
                    return true;
                }
                Intent intent = new Intent(StringDecoder.decode(228));
                // Starting from a context that is not an Activity needs NEW_TASK.
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setData(uri);
                intent.setPackage(StringDecoder.decode(142));
                startAdActivity(mContext, intent);
                reportPendingAd();
                mPendingJson = null;
                mPendingModel = null;
                return true;
            }
        } catch (Throwable t) {
        }

        return false;
    }

    /**
     * Used only when no pending model is set, since reportPendingAd checks the model first.
     */
    public void setPendingJson(JSONObject json) {
        this.mPendingJson = json;
    }
}
