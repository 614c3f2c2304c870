package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.core.action.ActionHandler;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.feature.ad.action.EventHandler;
import com.bytedance.sdk.openadsdk.utils.LandingPageUtils;

/**
 * Carries out a native ad's click (core.render.NativeAdRender): it opens the ad's landing page. A click that follows
 * the last one within the debounce window is dropped, unless the clicked view asked to prevent the debounce.
 */
public class ClickDispatcher {
    static final long DEBOUNCE_MS = 500;

    private static boolean preventDebounce;
    private static long lastClickTime = -DEBOUNCE_MS;

    public static void setPreventDebounce(boolean prevent) {
        preventDebounce = prevent;
    }

    /** True when the landing page was opened. */
    public static boolean dispatch(Context context, AdModel adModel, int adType, PAGNativeAd nativeAd,
                                   ActionHandler actionHandler, String codeId, EventHandler eventHandler,
                                   boolean hasCodeId, int source) {
        long now = SystemClock.elapsedRealtime();
        if (!preventDebounce && now - lastClickTime < DEBOUNCE_MS) {
            return false;
        }
        lastClickTime = now;
        if (context == null || adModel == null || TextUtils.isEmpty(adModel.getLandingUrl())) {
            return false;
        }
        LandingPageUtils.openLandingPage(context, adModel.getLandingUrl(), adModel, codeId, false);
        return true;
    }
}
