/*
 * Keeps a small main-thread cache of WebViews that have already started loading an ad's landing
 * page, so the page can be shown quickly later. preload() checks the ad and its config, then
 * either starts a PreloadTask2 directly or first asks the resource preloader to fetch assets.
 * PreloadTask2 builds the WebView and stores it here under the URL's hashCode. A delayed Handler
 * message expires each entry, and getCachedWebView() hands an entry out once and removes it. Every
 * removal goes through removeCached, which also cancels the expiry message and reports a status
 * event.
 */
package com.bytedance.sdk.openadsdk.landingpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.StringDecoder;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.model.PreloadConfig;
import com.bytedance.sdk.openadsdk.core.widget.web.WebViewSettings;
import com.bytedance.sdk.openadsdk.gl.request.EventParams;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.bytedance.sdk.openadsdk.utils.WebViewUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class PreloadManager2 {


    /**
     * Volatile so the double-checked locking in getInstance() never publishes a half-built manager
     * to another thread.
     */
    private static volatile PreloadManager2 instance;

    private final Handler handler;
    /**
     * Static, but the constructor overwrites it from settings; PreloadTask2 evicts the eldest
     * entry once the cache holds this many WebViews.
     */
    private static int maxSize = 2;

    /**
     * Keyed by url.hashCode(), which is also the Handler message "what" for the entry's expiry.
     * Insertion order makes the first iterated entry the eldest. Soft references let the GC
     * reclaim idle WebViews under memory pressure.
     */
    private LinkedHashMap<Integer, SoftReference<NativeWebView>> webViewCache ;

    /**
     * Delay before a cached WebView expires; the default is one hour.
     */
    private static long maxAgeMillis = 3600 * 1000L;

    /**
     * 预加载最大存活数量
     */
    public static int getMaxSize() {
        return maxSize;
    }

    /**
     * 预加载任务Handler
     */
    public static Handler getHandler(PreloadManager2 preloadManager2) {
        return preloadManager2.handler;
    }


    /**
     * 预加载最大存活时长
     */
    public static long getMaxAgeMillis() {
        return maxAgeMillis;
    }

    /**
     * These static bridges let PreloadTask2, a separate class, reach this instance's private
     * cache, handler and methods.
     */
    public static LinkedHashMap<Integer, SoftReference<NativeWebView>> getCache(PreloadManager2 preloadManager2) {
        return preloadManager2.webViewCache;
    }

    public static void removeCached(PreloadManager2 preloadManager2, int cache, int type, AdModel adModel, String tag) {
        preloadManager2.removeCached(cache, type, adModel, tag);
    }

    public static void configureWebView(PreloadManager2 preloadManager2, NativeWebView nativeWebView, String url) {
        preloadManager2.configureWebView(nativeWebView, url);
    }

    public PreloadManager2() {

        // Settings may override both limits; a missing key falls back to the defaults given here.
        this.maxSize = SettingsHelper.getInt(StringDecoder.d(73097), 2);
        this.maxAgeMillis = SettingsHelper.getInt(StringDecoder.d(73098), (3600 * 1000));

        // A zero or negative setting would disable caching or expire entries at once, so the
        // defaults are restored.
        if (this.maxSize <= 0){
            this.maxSize = 2;
        }

        if (this.maxAgeMillis <= 0 ){
            this.maxAgeMillis = 3600 * 1000L;
        }

        this.webViewCache = new LinkedHashMap<>();

        // Runs on the main looper, the same thread that reads and writes webViewCache, so the map
        // needs no locking. message.what carries the cache key.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // 缓存过期，移除对应的 WebView
                int cache = message.what;

                if (webViewCache != null) {
                    SoftReference<NativeWebView> obj = webViewCache.get(cache);
                    if (obj != null) {
                        NativeWebView mNativeWebView = obj.get();
                        // The expiry has no ad at hand, so the report goes out with an empty
                        // AdModel and status 2.
                        AdModel adModel = new AdModel();
                        removeCached(cache, 2, adModel, mNativeWebView == null ? "" : mNativeWebView.getTag());
                    }
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }
    /**
     * 获取 PreloadManager2 的单例实例。
     *
     * @return PreloadManager2 实例
     */
    public static PreloadManager2 getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two racing
        // threads from each building one.
        if (instance == null) {
            synchronized (PreloadManager2.class) {
                if (instance == null) {
                    instance = new PreloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 判断广告模型是否支持预加载。
     *
     * @param adModel 广告模型
     * @return 如果广告模型支持预加载，则返回 true，否则返回 false
     */
    public static boolean isPreloadable(AdModel adModel) {
        // Only native, splash and feed ads pass; preload() gives up on anything else.
        return AdTypeChecker.isNativeAd(adModel) || AdTypeChecker.isSplashAd(adModel) || AdTypeChecker.isFeedAd(adModel);
    }

    /**
     * Turns off hardware acceleration and zoom and allows mixed http/https content before loading.
     * A null WebView is ignored.
     */
    private void configureWebView(NativeWebView nativeWebView, String url) {
        if (nativeWebView == null) {
            return;
        }

        // 配置 WebView 的设置
        WebViewSettings.create(AppContext.getContext())
                .setHardwareAccelerated(false)
                .setZoomEnabled(false)
                .configure(nativeWebView.getWebView());

        nativeWebView.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        WebViewUtils.loadUrl(nativeWebView, url);


    }


    /**
     * Removes the entry and cancels its pending expiry, so an entry removed early is not reported
     * a second time as expired. The status is reported even when the key was not cached.
     */
    private void removeCached(final int cache, final int type, final AdModel adModel, final String tag) {
        if (webViewCache != null && webViewCache.containsKey(cache)) {
            webViewCache.remove(cache);
        }
        if (handler != null) {
            handler.removeMessages(cache);
        }
        reportPreloadResult(adModel, tag, type);
    }


    /**
     * Returns the preloaded WebView for the ad's URL, or null when nothing is cached or the GC has
     * cleared it. A hit reports the elapsed time and then removes the entry with status 3, so each
     * preloaded WebView is handed out at most once.
     */
    public NativeWebView getCachedWebView(AdModel adModel) {
        NativeWebView nativeWebView = null;

        if (adModel == null || TextUtils.isEmpty(adModel.getUrl())) {
            return null;
        }
        String url = adModel.getUrl();

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Must match the key preload() and PreloadTask2 used, so the same URL string finds the
        // same slot.
        int cache = url.hashCode();

        SoftReference<NativeWebView> softReference = webViewCache.get(cache);
        if (softReference == null) {
            return null;
        }
        if (softReference.get() == null) {
            return null;
        }

        nativeWebView = softReference.get();
        long now = System.currentTimeMillis() / 1000;

        // Elapsed seconds since the ad's start time. For example, now 1000 s and start 940 s give
        // 60.0.
        float preloadTime = Double.valueOf(now - adModel.getStartTime()).floatValue();
        reportPreloadTime(adModel, nativeWebView.getTag(), preloadTime, StringDecoder.d(73100));
        // 报告预加载完成，并从缓存中移除
        removeCached(cache, 3, adModel, nativeWebView.getTag());

        return nativeWebView;
    }

    /**
     * Entry point for preloading an ad's landing page. It returns silently for a null or
     * unsupported ad, disabled preloading, an empty URL, a URL already cached, or a config mode
     * other than 0, 1 or 2.
     */
    public void preload(final AdModel adModel) {
        if (adModel == null || !isPreloadable(adModel)) {
            return;
        }
        PreloadConfig preloadConfig = adModel.getPreloadConfig();

        // A fresh PreloadConfig stands in for a missing one, so the mode checks below need no null
        // test.
        if (preloadConfig == null) {
            // 没有配置时使用默认的 PreloadConfig 对象
            preloadConfig = new PreloadConfig();
        }
        adModel.isPreloadEnabled();
        if(!adModel.isPreloadEnabled()) {
            return;
        }

        String url = adModel.getUrl();

        if (TextUtils.isEmpty(url)) {
            return;
        }

        final int cache = url.hashCode();

        String tag = "";

        // The tag identifies the ad type in reports; if no type matches, it stays empty.
        if (AdTypeChecker.isSplashAd(adModel)) {
            tag = StringDecoder.d(8804);
        } else if (AdTypeChecker.isBannerAd(adModel)) {
            tag = StringDecoder.d(5995);
        } else if (AdTypeChecker.isFeedAd(adModel)) {
            tag = StringDecoder.d(8806);
        }
        // An existing entry for this key is kept as is, so repeated calls for one URL start no
        // second load.
        if(webViewCache != null && webViewCache.containsKey(cache)) {

        }else {
            HashMap<String, AdModel> materialMap = new HashMap<>();
            materialMap.put(adModel.getCacheKey(), adModel);
            // Mode 2 waits for the resource preloader's onComplete before building the WebView, so
            // the page can be served from cached assets.
            if (preloadConfig.getMode() == 2) {
                // 配置了 type 为 2 则先预加载资源，完成后再预加载落地页
                final String finalTag = tag;
                com.bytedance.sdk.openadsdk.preload.PreloadManager2.getInstance().preload2(materialMap, new com.bytedance.sdk.openadsdk.preload.PreloadManager2.PreloadCallback() {
                    @Override
                    public void onComplete() {
                        startPreload(cache, adModel, finalTag, true);
                    }
                }, true);
            } else if (preloadConfig.getMode() == 1) {
                // 配置了 type 为 1 则同时预加载资源和落地页
                com.bytedance.sdk.openadsdk.preload.PreloadManager2.getInstance().preload2(materialMap, null, true);
                // Mode 1 starts fetching resources and loading the page together, so early page
                // requests may miss the resource cache.
                startPreload(cache, adModel, tag, true);
            } else if (preloadConfig.getMode() == 0) {
                // Mode 0 loads only the page. Passing false turns off resource-cache interception
                // in PreloadWebViewClient.
                startPreload(cache, adModel, tag, false);
            }
        }
    }

    /**
     * Submits the task to a worker pool; PreloadTask2.run() then reposts itself to the main thread
     * before touching any WebView.
     */
    private void startPreload(final int cache, final AdModel adModel, final String tag, final boolean matchCache) {
        PreloadTask2 preloadTask = new PreloadTask2(this, adModel, cache, tag, matchCache);

        ThreadUtils.submit(preloadTask);
    }


    /**
     * Sends a timed event named by the caller, whose timing JSON holds only preloadTime. A JSON
     * failure is swallowed, leaving an empty object.
     */
    public static void reportPreloadTime(final AdModel adModel, String tag, final float preloadTime, String event) {
        long now = System.currentTimeMillis();

        EventReporter.reportTimedWithParams(now, adModel, tag, event, new EventParams() {
            @Override
            public JSONObject getTimingJson() {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.d(644), preloadTime);
                } catch (Throwable e) {
                    // 捕获异常但不处理
                }
                return json;
            }
        });
    }

    /**
     * Reports how a cache entry ended. The status values used here and in PreloadTask2 and
     * PreloadWebViewClient are 1 evicted for space, 2 expired, 3 handed out, 4 load or SSL error,
     * and 6 host activity destroyed.
     */
    public static void reportPreloadResult(final AdModel adModel, String tag, final int status) {
        long now = System.currentTimeMillis();
        EventReporter.reportTimedWithParams(now, adModel, tag, StringDecoder.d(73099), new EventParams() {
            @Override
            public JSONObject getDataJson() {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.d(1256), status);
                } catch (Throwable e) {
                    // 捕获异常但不处理
                }
                return json;
            }
        });
    }
}
