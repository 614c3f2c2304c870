package com.bytedance.sdk.component.icm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * The SDK's WebView holder: a frame around one WebView (made by the installed provider, else a
 * plain WebView), with the settings, loading, JS interface and recycling calls the SDK makes on it,
 * the scene it was made for, and its page request, cache hit and miss counts.
 */
public class NativeWebView extends FrameLayout {

    /** What a WebView is made for; pooled scenes may be served from the pool. */
    public enum WebViewScene {
        DEFAULT, SECONDARY, LANDING, PRELOAD, AD
    }

    /** Makes the WebView a holder wraps (installed once by the SDK's init). */
    public interface WebViewProvider {
        WebView create(Context context, AttributeSet attrs, int defStyleAttr, WebViewScene scene);
    }

    public static class BaseWebViewClient extends WebViewClient {
    }

    public static class DefaultWebViewClient extends BaseWebViewClient {
    }

    private static volatile WebViewProvider provider;

    /** When the view was made (report.WebViewTracker measures the page's load from it). */
    public final long startTimestamp = System.currentTimeMillis();
    public int requestCount;
    public int hitCount;
    public int missCount;

    private final WebViewScene scene;
    private WebView webView;
    private boolean landingPage;
    private boolean recycler;
    private boolean configEnabled = true;
    private boolean preventTouch;
    private boolean preStart;
    private boolean preFinish;
    private String adKey;

    public static void setWebViewProvider(WebViewProvider value) {
        provider = value;
    }

    public NativeWebView(Context context) {
        this(context, WebViewScene.DEFAULT);
    }

    public NativeWebView(Context context, WebViewScene scene) {
        this(context, false, scene);
    }

    public NativeWebView(Context context, boolean landingPage, WebViewScene scene) {
        super(context);
        this.landingPage = landingPage;
        this.scene = scene == null ? WebViewScene.DEFAULT : scene;
        init();
    }

    /** Makes the WebView (once) and puts it in the frame. */
    public void init() {
        if (webView != null) {
            return;
        }
        WebViewProvider p = provider;
        WebView made = p == null ? null : p.create(getContext(), null, 0, scene);
        webView = made != null ? made : new WebView(getContext());
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    /** The page the view shows (report.WebViewTracker's screenshot names it). */
    public String getUrl() {
        return webView.getUrl();
    }

    public WebViewScene getScene() {
        return scene;
    }

    public boolean isReady() {
        return webView != null;
    }

    private WebSettings settings() {
        return webView.getSettings();
    }

    /** The SDK's usual settings: JS and DOM storage on, no zoom, wide viewport. */
    @SuppressLint("SetJavaScriptEnabled")
    public void applyDefaultSettings() {
        if (webView == null || !configEnabled) {
            return;
        }
        setJavaScriptEnabled(true);
        setDomStorageEnabled(true);
        setSupportZoom(false);
        setUseWideViewPort(true);
        setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public void initWebSettings() {
        applyDefaultSettings();
    }

    public void prepareLoad() {
        applyDefaultSettings();
    }

    public void setConfigEnabled(boolean enabled) {
        this.configEnabled = enabled;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setJavaScriptEnabled(boolean enabled) {
        settings().setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        settings().setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings().setDomStorageEnabled(enabled);
    }

    public void setDatabaseEnabled(boolean enabled) {
        settings().setDatabaseEnabled(enabled);
    }

    public void setCacheMode(int mode) {
        settings().setCacheMode(mode);
    }

    public void setAllowFileAccess(boolean allow) {
        settings().setAllowFileAccess(allow);
    }

    public void setSupportZoom(boolean support) {
        settings().setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings().setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        settings().setDisplayZoomControls(enabled);
    }

    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm algorithm) {
        settings().setLayoutAlgorithm(algorithm);
    }

    public void setUseWideViewPort(boolean use) {
        settings().setUseWideViewPort(use);
    }

    public void setMixedContentMode(int mode) {
        settings().setMixedContentMode(mode);
    }

    public void setUserAgentString(String userAgent) {
        settings().setUserAgentString(userAgent);
    }

    public void setDefaultTextEncodingName(String encoding) {
        settings().setDefaultTextEncodingName(encoding);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        webView.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        webView.setHorizontalScrollBarEnabled(enabled);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        webView.setBackgroundColor(color);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /** Loads an HTML page given as text. */
    public void loadContent(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object target, String name) {
        webView.addJavascriptInterface(target, name);
    }

    public void removeJsInterface(String name) {
        webView.removeJavascriptInterface(name);
    }

    public void setTag(String tag) {
        super.setTag(tag);
    }

    @Override
    public String getTag() {
        Object tag = super.getTag();
        return tag == null ? null : tag.toString();
    }

    private org.json.JSONObject materialMeta;

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    /** The ad's fields that the page shows (precache.LandingPageState sets them). */
    public void setMaterialMeta(org.json.JSONObject materialMeta) {
        this.materialMeta = materialMeta;
    }

    public org.json.JSONObject getMaterialMeta() {
        return materialMeta;
    }

    public void setLandingPage(boolean landingPage) {
        this.landingPage = landingPage;
    }

    public void setRecycler(boolean recycler) {
        this.recycler = recycler;
    }

    public void setPreStart(boolean preStart) {
        this.preStart = preStart;
    }

    public void setPreFinish(boolean preFinish) {
        this.preFinish = preFinish;
    }

    public void setIsPreventTouchEvent(boolean prevent) {
        this.preventTouch = prevent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return !preventTouch && super.dispatchTouchEvent(event);
    }

    /** Stops and empties the WebView and takes it out of the frame. */
    public void destroyWebView() {
        if (webView == null) {
            return;
        }
        removeView(webView);
        webView.stopLoading();
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(null);
        webView.destroy();
        webView = null;
    }

    public void setDownloadListener(android.webkit.DownloadListener listener) {
        webView.setDownloadListener(listener);
    }

    /** Empties the page and its history (core.webview.WebViewPool, before a view is pooled again). */
    public void clearContent() {
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }

    /** Destroys the WebView (core.webview.AdWebView, after its own release). */
    public void destroy() {
        destroyWebView();
    }

    /** A holder kept for reuse only stops its page; any other is destroyed. */
    public void release() {
        if (recycler && webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            return;
        }
        destroyWebView();
    }

    /*
     * For component.reward.countdown RewardWebController/RewardTouchListener: the page's own click times
     * (ms; 0 until a page reports one, -1 once the screen has used it) and the page's pause and resume.
     */
    private long landingPageClickBegin;
    private long landingPageClickEnd;

    public long getLandingPageClickBegin() {
        return landingPageClickBegin;
    }

    public void setLandingPageClickBegin(long time) {
        this.landingPageClickBegin = time;
    }

    public long getLandingPageClickEnd() {
        return landingPageClickEnd;
    }

    public void setLandingPageClickEnd(long time) {
        this.landingPageClickEnd = time;
    }

    /** Pauses the page (its timers and media) while the screen is hidden. */
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }
}
