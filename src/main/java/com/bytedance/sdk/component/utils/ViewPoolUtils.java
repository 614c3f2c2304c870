package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.component.webview.BH5WebView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.Map;

/**
 * The shared WebView pool, one list per scene. The settings switch it on per scene (the SDK's init,
 * init.SdkInitializer, hands their pool config over); a scene they don't name pools nothing here and
 * the express pools keep their own lists; resetView is used by both.
 */
public class ViewPoolUtils {
    private static final Map<NativeWebView.WebViewScene, Deque<NativeWebView>> POOLS =
            new EnumMap<>(NativeWebView.WebViewScene.class);

    private static final java.util.Set<String> POOLED_SCENES = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    /** Whether the scene's views come from the pool: the scenes the settings name (none unless they do). */
    public static boolean isPoolEnabled(NativeWebView.WebViewScene scene) {
        return scene != null && POOLED_SCENES.contains(scene.name());
    }

    /** The scenes whose views are pooled: a JSON array of scene names (init.SdkInitializer gives the setting; null or bad JSON: none). */
    public static void setPoolConfig(String config) {
        POOLED_SCENES.clear();
        if (config == null) {
            return;
        }
        try {
            org.json.JSONArray scenes = new org.json.JSONArray(config);
            for (int i = 0; i < scenes.length(); i++) {
                POOLED_SCENES.add(scenes.optString(i));
            }
        } catch (org.json.JSONException ignored) {
        }
    }

    public static synchronized int getPoolCount(NativeWebView.WebViewScene scene) {
        Deque<NativeWebView> pool = POOLS.get(scene);
        return pool == null ? 0 : pool.size();
    }

    public static synchronized void recycle(NativeWebView view) {
        if (view == null) {
            return;
        }
        Deque<NativeWebView> pool = POOLS.get(view.getScene());
        if (pool == null) {
            pool = new ArrayDeque<>();
            POOLS.put(view.getScene(), pool);
        }
        if (!pool.contains(view)) {
            pool.add(view);
        }
    }

    /** The oldest pooled view of the scene, moved onto the context; a new one when none is kept. */
    public static synchronized NativeWebView obtain(Context context, AttributeSet attrs, int defStyleAttr,
                                                    NativeWebView.WebViewScene scene) {
        Deque<NativeWebView> pool = POOLS.get(scene);
        NativeWebView view = pool == null ? null : pool.poll();
        if (view == null) {
            return new NativeWebView(new MutableContextWrapper(context.getApplicationContext()), scene);
        }
        if (view.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) view.getContext()).setBaseContext(context.getApplicationContext());
        }
        view.setRecycler(false);
        return view;
    }

    /**
     * The WebView for a holder of a pooled scene (init.SdkInitializer's provider): the one inside the
     * oldest pooled holder, taken out of it and moved onto the context, else a new one. It makes no
     * holder, so a holder's own init never comes back here.
     */
    public static synchronized WebView obtainWebView(Context context, AttributeSet attrs, int defStyleAttr,
                                                     NativeWebView.WebViewScene scene) {
        Deque<NativeWebView> pool = POOLS.get(scene);
        NativeWebView holder = pool == null ? null : pool.poll();
        WebView webView = holder == null ? null : holder.getWebView();
        if (webView == null) {
            return new BH5WebView(new MutableContextWrapper(context.getApplicationContext()), attrs, defStyleAttr);
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        if (webView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context.getApplicationContext());
        }
        return webView;
    }

    /** Stops what the view shows and forgets its history, so its next page starts clean. */
    public static void resetView(NativeWebView view) {
        WebView webView = view == null ? null : view.getWebView();
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.clearHistory();
    }
}
