/*
 * Builds one preloaded WebView for an ad and registers it in PreloadManager2's cache. run() moves
 * itself onto the main thread, evicts the eldest entry if the cache is full, and schedules the
 * entry's expiry. It then creates and sizes or attaches the WebView by config type and wires up
 * tracking clients. Finally it starts the page load, reports the elapsed time, and stores the
 * WebView under its key. The clients it creates keep a reference to this task, so later load
 * errors can remove the same entry.
 */
package com.bytedance.sdk.openadsdk.landingpage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AppManager;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.PreloadConfig;
import com.bytedance.sdk.openadsdk.core.widget.web.AdWebViewClient;
import com.bytedance.sdk.openadsdk.report.WebViewTracker;
import com.bytedance.sdk.openadsdk.utils.ActivityTracker;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Map;

class PreloadTask2 implements Runnable{
    final PreloadManager2 manager;
    final AdModel adModel;
    /**
     * The cache key, the URL's hashCode, also used as the expiry message's "what".
     */
    final int what;

    final String tag;
    /**
     * True for preload modes 1 and 2; PreloadWebViewClient reads it to decide whether to serve
     * requests from the resource cache.
     */
    final boolean cacheEnabled;

    public PreloadTask2(PreloadManager2 manager, AdModel adModel, int what, String tag, boolean cacheEnabled) {
        this.manager = manager;
        this.adModel = adModel;
        this.what = what;
        this.tag = tag;
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * The client gets this task so its error callbacks can remove this entry, and it is given the
     * ad's page URL and tag for reporting.
     */
    private AdWebViewClient createWebViewClient(NativeWebView nativeWebView, WebViewTracker tracker) {
        AdWebViewClient adWebViewClient =  new PreloadWebViewClient(PreloadTask2.this, AppContext.getContext(), null, adModel.getPageUrl(), tracker, true, nativeWebView);
        adWebViewClient.setMaterialMeta(adModel);
        adWebViewClient.setTag(tag);
        return adWebViewClient;
    }
    @Override
    public void run() {
        // WebViews must be created and used on the UI thread, so a call from a worker reposts this
        // same runnable to the main looper and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        // 检查 WebView 缓存，如果达到最大缓存数量，移除最老的缓存
        if (PreloadManager2.getCache(manager) != null && PreloadManager2.getCache(manager).size() >= PreloadManager2.getMaxSize()) {
            // Insertion order makes the first entry the eldest. For example, with maxSize 2 and
            // entries A then B, A is removed, and after the put below the cache holds B and C.
            Iterator<Map.Entry<Integer, SoftReference<NativeWebView>>> iterator = PreloadManager2.getCache(manager).entrySet().iterator();
            Map.Entry<Integer, SoftReference<NativeWebView>> eldest = iterator.next();
            SoftReference<NativeWebView> webViewSoftReference = eldest.getValue();
            NativeWebView nativeWebView = null;
            if(webViewSoftReference != null) {
                nativeWebView = eldest.getValue().get();
                // The eviction report carries the new ad's model, but the evicted WebView's tag.
                PreloadManager2.removeCached(manager, eldest.getKey(), 1, adModel, nativeWebView == null ? "" : nativeWebView.getTag());
            }
        }

        // 设置 WebView 缓存过期时间
        if (PreloadManager2.getHandler(manager) != null) {
            // The expiry is scheduled before the WebView exists. If no entry is stored, the
            // Handler later finds nothing and skips reporting.
            Message message = Message.obtain();
            message.what = what;
            PreloadManager2.getHandler(manager).sendMessageDelayed(message, PreloadManager2.getMaxAgeMillis());
        }

        // 创建 WebView
        SoftReference<NativeWebView> softReference = new SoftReference<>(new NativeWebView(AppContext.getContext(), false, NativeWebView.WebViewScene.PRELOAD));
        // The local strong reference keeps the WebView alive while it is set up; only the cache
        // holds it softly afterwards.
        final NativeWebView nativeWebView = softReference.get();
        if (nativeWebView == null) {
            return;
        }

        nativeWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        DisplayUtils.setDisplayMode(nativeWebView, 4);

        nativeWebView.setTag(tag);
        nativeWebView.setLandingPage(true);
        PreloadConfig preloadConfig = adModel.getPreloadConfig();
        // Without a config the type is 3, which leaves the WebView detached and unsized.
        int type = 3;
        if (preloadConfig != null) {
            type = preloadConfig.getType();
        }
        // Type 2 lays the WebView out offscreen at full screen size to match the ad's orientation.
        // Orientation 1 wants it taller than wide, and 2 wants it wider than tall. For example, a
        // 1080x2400 screen with orientation 2 gives layout(0, 0, 2400, 1080). Other orientations
        // get no layout.
        if(type == 2) {
            // 屏幕宽和高
            int height = DisplayUtils.getScreenHeight(AppContext.getContext());
            int width = DisplayUtils.getScreenWidth(AppContext.getContext());
            // 广告模型的方向
            int orientation = adModel.getOrientation();
            if (orientation == 1) {
                if (height >= width) {
                    nativeWebView.layout(0, 0, width, height);
                } else {
                    nativeWebView.layout(0, 0, height, width);
                }
            } else if (orientation == 2) {
                if (height < width) {
                    nativeWebView.layout(0, 0, width, height);
                } else {
                    nativeWebView.layout(0, 0, height, width);
                }
            }
        } else if(type == 1) {
            // Type 1 attaches the WebView to the top activity's content view so it lays out and
            // renders there.
            ActivityTracker activityTracker = AppManager.getInstance().getActivityTracker();
            if (activityTracker != null) {
                Activity activity = activityTracker.getTopActivity();
                if (activity != null) {
                    // The destroy callback matches the activity by hashCode, so only this
                    // activity's destruction drops the entry.
                    int hashCode = activity.hashCode();
                    activityTracker.addCallback( new com.bytedance.sdk.openadsdk.utils.ActivityTracker.ActivityLifecycleCallback() {
                        @Override
                        public void onDestroyed(Activity activity) {
                            int currentHashCode = activity.hashCode();
                            if (hashCode == currentHashCode) {
                                // Removes the entry with status 6. Here the report's tag is the ad
                                // URL, not the task tag.
                                PreloadManager2.removeCached(manager, what, 6, adModel, adModel != null ? adModel.getUrl() : "");
                            }
                        }
                    });
                    ViewGroup contentView = (FrameLayout) activity.findViewById(android.R.id.content);
                    if(contentView != null) {
                        contentView.addView(nativeWebView);
                    }
                }
            }
        }
        ILoader resLoader = com.bytedance.sdk.openadsdk.preload.PreloadManager2.getInstance().getResLoader();
        // The number of resources already cached for this ad decides the tracker's source type
        // below.
        int cacheResCount = com.bytedance.sdk.openadsdk.preload.PreloadManager2.getInstance().getResCount2(resLoader, adModel.getCacheKey());


        WebViewTracker tracker = new WebViewTracker(adModel, nativeWebView.getWebView());
        // Source type 2 marks a load backed by cached resources; 0 marks a load without them.
        tracker.setSourceType(cacheResCount > 0? 2 : 0);
        tracker.setUserClicked(true);
        tracker.setReportEnabled(true);

        // 设置 WebViewClient 和 WebChromeClient
        nativeWebView.setWebViewClient(createWebViewClient(nativeWebView, tracker));
        nativeWebView.setWebChromeClient(new PreloadWebChromeClient(this, null, tracker, nativeWebView));

        // The load starts before the entry is stored, but WebViewClient callbacks arrive later on
        // this same main thread, so any error removal sees the stored entry.
        PreloadManager2.configureWebView(manager, nativeWebView, adModel.getUrl());

        // 上报预加载时长
        long now = System.currentTimeMillis() / 1000;
        // The same seconds-based elapsed time as in getCachedWebView, reported under a
        // load-started event.
        float preloadTime = Double.valueOf(now - adModel.getStartTime()).floatValue();
        PreloadManager2.reportPreloadTime(adModel, tag, preloadTime, StringDecoder.d(73096));

        // 将 WebView 添加到缓存中
        if (PreloadManager2.getCache(manager) != null) {
            // The entry is stored last, after eviction, which keeps the cache at no more than
            // maxSize entries.
            PreloadManager2.getCache(manager).put(what, softReference);
        }

    }
}
