package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.bytedance.sdk.component.icm.NativeWebView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.Map;

/**
 * The shared WebView pool, one list per scene. The settings switch it on per scene (their pool
 * config is handed over by the SDK's init, which is not in the build yet), so until then no scene
 * pools here and the express pools keep their own lists; resetView is used by both.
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
