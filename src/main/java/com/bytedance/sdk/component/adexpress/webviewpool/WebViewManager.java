/*
 * Keeps two lists of idle NativeWebView instances for reuse: activePool feeds obtainCachedView for
 * the default scene, and cachedViews feeds obtainView for the secondary scene. Each list is capped
 * by a size taken from the configuration when the singleton is built, and the setters can change
 * it. recycleView and releaseView reset a view, strip its JavaScript interface and park it in the
 * matching list, or destroy it if that list is full. The obtain methods take the oldest parked
 * view and point its MutableContextWrapper at the caller's context. When ViewPoolUtils has pooling
 * on for a scene, both directions hand off to it instead of these lists. Bridge and listener
 * holders are kept per WebView, keyed by hash code, so their contents can be swapped or cleared
 * without re-creating them.
 */
package com.bytedance.sdk.component.adexpress.webviewpool;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.core.config.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.core.config.AdExpressConfigHolder;
import com.bytedance.sdk.component.adexpress.helper.AdValidator;
import com.bytedance.sdk.component.nb.WebViewJsBridge;
import com.bytedance.sdk.component.utils.ViewPoolUtils;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.safedk.android.internal.partials.PangleNetworkBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewManager {

    /**
     * Created lazily in getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    private volatile static WebViewManager instance;
    /**
     * Guards writes to the static size limits in the two setters.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Capacity of activePool. It defaults to 10 and is replaced by the config value when the
     * singleton is built; being static, the setter changes it for every caller.
     */
    private static int poolSize = 10;
    /**
     * Capacity of cachedViews, with the same defaults and rules as poolSize.
     */
    private static int cacheSize = 10;
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private List<NativeWebView> activePool = new ArrayList<>();
    private List<NativeWebView> cachedViews = new ArrayList<>();

    /**
     * Keyed by WebView.hashCode(). A holder stays in the map after its listener is cleared, so
     * bindJsListener reuses it instead of adding another.
     */
    private Map<Integer, WebViewListenerHolder> webViewBridges = new HashMap<>();
    private Map<Integer, JsBridgeHolder> jsBridges = new HashMap<>();

    private WebViewManager() {
        // Without a config, both limits keep their defaults of 10.
        AdExpressConfig config = AdExpressConfigHolder.getInstance().getConfig();
        if (config != null) {
            poolSize = config.getPoolSize();
            cacheSize = config.getCacheSize();
        }
    }

    public static WebViewManager getInstance() {
        if (instance == null) {
            synchronized (WebViewManager.class) {
                if (instance == null) {
                    instance = new WebViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * Parks a default-scene view in activePool with its base context reset to the application
     * context, so the parked view no longer refers to the caller's context. A view already in the
     * list is not added twice. Errors during parking are swallowed.
     */
    private void recycleToPool(NativeWebView nativeWebView) {
        if (nativeWebView == null) {
            return;
        }
        // When ViewPoolUtils handles this view's scene, it takes the view and activePool is left
        // unchanged.
        if (ViewPoolUtils.isPoolEnabled(nativeWebView.getScene())) {
            ViewPoolUtils.recycle(nativeWebView);
            return;
        }
        // With the default limit, the 11th view arriving while 10 are parked is destroyed instead
        // of kept.
        if (activePool.size() >= poolSize) {
            // 池满，销毁
            try {
                Context context = nativeWebView.getContext();
                if (context instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
                }
                nativeWebView.destroyWebView();
            } catch (Throwable e) {
                e.getMessage();
            }
        } else {
            if (!activePool.contains(nativeWebView)) {
                try {
                    Context context = nativeWebView.getContext();
                    if (context instanceof MutableContextWrapper) {
                        ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
                        nativeWebView.setRecycler(true);
                        activePool.add(nativeWebView);
                        getActiveCount();
                    }
                } catch (Throwable e) {
                    getActiveCount();
                    e.getMessage();
                }
            }
        }
    }

    public int getCachedCount() {
        return cachedViews.size();
    }

    /**
     * Resets the context and then destroys the view; errors from either step are swallowed, and
     * any non-null view yields true.
     */
    public boolean destroyView(NativeWebView nativeWebView) {
        if (nativeWebView == null) {
            return false;
        }
        try {
            Context context = nativeWebView.getContext();
            if (context instanceof MutableContextWrapper) {
                ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
            }
            nativeWebView.destroyWebView();
        } catch (Throwable e) {
            e.getMessage();
        }
        return true;
    }

    /**
     * Clears the listener in the holder set up by bindJsListener, keeping the holder in the map,
     * then removes the interface under the same fixed name.
     */
    public void clearJsBridge(NativeWebView nativeWebView) {
        if (nativeWebView == null) {
            return;
        }
        WebView webView = nativeWebView.getWebView();
        if (webView == null) {
            return;
        }
        WebViewListenerHolder webViewListenerHolder = webViewBridges.get(webView.hashCode());
        if (webViewListenerHolder != null) {
            webViewListenerHolder.setListener(null);
        }
        nativeWebView.removeJsInterface(StringDecoder.decode(99216));
    }

    /**
     * Returns null when activePool is empty. It also returns null when AdValidator reserves this
     * sceneInfo and at most one view is left; for example, with one parked view a reserving
     * request gets null while any other request gets that view.
     */
    public NativeWebView obtainCachedView(Context context, String sceneInfo) {
        NativeWebView.WebViewScene scene = NativeWebView.WebViewScene.DEFAULT;
        if (ViewPoolUtils.isPoolEnabled(scene)) {
            if (AdValidator.shouldReserve(sceneInfo) && ViewPoolUtils.getPoolCount(scene) <= 1) {
                return null;
            }
            return ViewPoolUtils.obtain(context, null, 0, scene);
        }
        if (getActiveCount() <= 0) {
            return null;
        }
        if (AdValidator.shouldReserve(sceneInfo) && getActiveCount() <= 1) {
            getActiveCount();
            return null;
        }
        // Takes from the front; parking appends at the end, so the oldest parked view is reused
        // first.
        NativeWebView nativeWebView = activePool.remove(0);
        if (nativeWebView == null) {
            return null;
        }
        try {
            // Rebinding the base context makes the view use the caller's context, and the recycler
            // flag set at parking is cleared. A view whose context is not a MutableContextWrapper
            // is returned without these steps.
            Context baseContext = nativeWebView.getContext();
            if (baseContext instanceof MutableContextWrapper) {
                ((MutableContextWrapper) baseContext).setBaseContext(context);
                nativeWebView.setRecycler(false);
                getActiveCount();
            }
            return nativeWebView;
        } catch ( Throwable e) {
            getActiveCount();
            return null;
        }
    }

    /**
     * Destroys every view parked in either list, resetting contexts first and swallowing errors,
     * then empties both lists. Views held by ViewPoolUtils or not parked here are not touched.
     */
    public void releaseAll() {
        for (NativeWebView nativeWebView : activePool) {
            if (nativeWebView == null) {
                continue;
            }
            try {
                Context context = nativeWebView.getContext();
                if (context instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
                }
                nativeWebView.destroyWebView();
            } catch ( Throwable e) {
                e.getMessage();
            }
        }
        activePool.clear();
        for (NativeWebView nativeWebView : cachedViews) {
            if (nativeWebView == null) {
                continue;
            }
            try {
                Context context = nativeWebView.getContext();
                if (context instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
                }
                nativeWebView.destroyWebView();
            } catch ( Throwable e) {
                e.getMessage();
            }
        }
        cachedViews.clear();
    }

    /**
     * Applies from the next cacheView call; views already parked above a lowered limit stay in the
     * list.
     */
    public void setCacheSize(int cacheSize) {
        synchronized (lock) {
            WebViewManager.cacheSize = cacheSize;
        }
    }

    /**
     * Path for secondary-pool views: reset the view, remove the bridge interface, clear the
     * listener, then park it through cacheView.
     */
    public void releaseView(NativeWebView nativeWebView) {
        if (nativeWebView == null) {
            return;
        }
        ViewPoolUtils.resetView(nativeWebView);
        nativeWebView.removeJsInterface(StringDecoder.decode(99216));
        clearJsBridge(nativeWebView);
        cacheView(nativeWebView);
    }

    public int getActiveCount() {
        return activePool.size();
    }

    /**
     * Same clean-up as releaseView, but the view is parked through recycleToPool into activePool.
     */
    public void recycleView(NativeWebView nativeWebView) {
        if (nativeWebView == null) {
            return;
        }
        ViewPoolUtils.resetView(nativeWebView);
        nativeWebView.removeJsInterface(StringDecoder.decode(99216));
        clearJsBridge(nativeWebView);
        recycleToPool(nativeWebView);
    }

    /**
     * Same rules as obtainCachedView, applied to the secondary scene and cachedViews; the reserve
     * check keeps the last cached view for requests that AdValidator does not reserve.
     */
    public NativeWebView obtainView(Context context, String sceneInfo) {
        NativeWebView.WebViewScene scene = NativeWebView.WebViewScene.SECONDARY;
        if (ViewPoolUtils.isPoolEnabled(scene)) {
            if (AdValidator.shouldReserve(sceneInfo) && ViewPoolUtils.getPoolCount(scene) <= 1) {
                return null;
            }
            return ViewPoolUtils.obtain(context, null, 0, scene);
        }
        if (getCachedCount() <= 0) {
            return null;
        }
        if (AdValidator.shouldReserve(sceneInfo) && getCachedCount() <= 1) {
            getCachedCount();
            return null;
        }
        NativeWebView nativeWebView = cachedViews.remove(0);
        if (nativeWebView == null) {
            return null;
        }
        try {
            Context baseContext = nativeWebView.getContext();
            if (baseContext instanceof MutableContextWrapper) {
                ((MutableContextWrapper) baseContext).setBaseContext(context);
                nativeWebView.setRecycler(false);
                getCachedCount();
            }
            return nativeWebView;
        } catch ( Throwable e) {
            getCachedCount();
            return null;
        }
    }

    public void setPoolSize(int poolSize) {
        synchronized (lock) {
            WebViewManager.poolSize = poolSize;
        }
    }

    public void addJsBridge(WebView webView, WebViewJsBridge webViewJsBridge, String
            bridgeName) {
        // Does nothing unless the WebView, the bridge and a non-empty name are all given. One
        // holder per WebView is kept and only its bridge is swapped. The holder itself, not the
        // bridge, is registered under bridgeName through the network bridge hook.
        if (webView != null && webViewJsBridge != null && !TextUtils.isEmpty(bridgeName)) {
            JsBridgeHolder holder = jsBridges.get(webView.hashCode());
            if (holder != null) {
                holder.setBridge(webViewJsBridge);
            } else {
                holder = new JsBridgeHolder(webViewJsBridge);
                jsBridges.put(webView.hashCode(), holder);
            }
            PangleNetworkBridge.onAddedJavascriptInterface(webView, holder, bridgeName);
        }
    }

    /**
     * Clears the bridge in the holder but keeps the holder, then removes the interface from the
     * WebView.
     */
    public void removeJsBridge(WebView webView, String bridgeName) {
        if (webView != null && !TextUtils.isEmpty(bridgeName)) {
            JsBridgeHolder holder = jsBridges.get(webView.hashCode());
            if (holder != null) {
                holder.setBridge(null);
            }
            webView.removeJavascriptInterface(bridgeName);
        }
    }

    /**
     * Counterpart of recycleToPool for cachedViews, bounded by cacheSize, with the same hand-off
     * to ViewPoolUtils and the same context reset.
     */
    public void cacheView(NativeWebView nativeWebView) {
        if (nativeWebView == null) {
            return;
        }
        if (ViewPoolUtils.isPoolEnabled(nativeWebView.getScene())) {
            ViewPoolUtils.recycle(nativeWebView);
            return;
        }
        // With the default limit, a view arriving while 10 are cached is destroyed.
        if (cachedViews.size() >= cacheSize) {
            // 缓存池满，销毁
            try {
                Context context = nativeWebView.getContext();
                if (context instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
                }
                nativeWebView.destroyWebView();
            } catch (Throwable e) {
                e.getMessage();
            }
        } else {
            if (!cachedViews.contains(nativeWebView)) {
                try {
                    Context context = nativeWebView.getContext();
                    if (context instanceof MutableContextWrapper) {
                        ((MutableContextWrapper) context).setBaseContext(context.getApplicationContext());
                        nativeWebView.setRecycler(true);
                        cachedViews.add(nativeWebView);
                        getCachedCount();
                    }
                } catch (Throwable e) {
                    getCachedCount();
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Needs a non-null view, listener and underlying WebView. An existing holder only has its
     * listener swapped, and the holder is registered under the fixed interface name that
     * clearJsBridge and the release paths later remove.
     */
    public void bindJsListener(NativeWebView nativeWebView, JsListener jsListener) {
        if (nativeWebView == null || jsListener == null) {
            return;
        }
        WebView webView = nativeWebView.getWebView();
        if (webView == null) {
            return;
        }
        WebViewListenerHolder holder = webViewBridges.get(webView.hashCode());
        if (holder != null) {
            holder.setListener(jsListener);
        } else {
            holder = new WebViewListenerHolder(jsListener);
            webViewBridges.put(webView.hashCode(), holder);
        }
        nativeWebView.addJsInterface(holder, StringDecoder.decode(99216));
    }
}
