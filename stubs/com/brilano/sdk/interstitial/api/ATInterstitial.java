/*
 * STAND-IN for the public API of TopOn ATInterstitial: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.brilano.sdk.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brilano.sdk.core.api.ATAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ATInterstitial {
    /** The scenario last entered per placement. */
    public static final Map<String, String> scenarios = new ConcurrentHashMap<>();
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        scenarios.put(placementId, scenarioId == null ? "" : scenarioId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Shown, video start and end, then closed; nothing when not ready. */
    public void show(Activity activity, String scenario) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        if (listener != null) listener.onInterstitialAdShow(info);
        if (listener != null) listener.onInterstitialAdVideoStart(info);
        if (listener != null) listener.onInterstitialAdVideoEnd(info);
        if (listener != null) listener.onInterstitialAdClose(info);
    }

    public void show(Activity activity) {
        show(activity, null);
    }
}
