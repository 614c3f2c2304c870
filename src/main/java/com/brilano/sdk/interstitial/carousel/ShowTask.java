package com.brilano.sdk.interstitial.carousel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brilano.sdk.core.api.ATEventInterface;
import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.util.AdSelector;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.interstitial.api.ATInterstitialListener;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

/**
 * The show that showAd queues for the ad it took: off the caller's thread it readies the ad's
 * payload for the show (scenario, custom ext and custom prices from the show config, the manager's
 * current request id, the caller's extras), as the rewarded show task does; then on the main
 * thread ShowRunnable shows the ad, at once or, when the offer asks for a show delay, after the
 * manager's loading overlay has stood for that delay (ShowRunnable removes it).
 */
final class ShowTask implements Runnable {
    final InterstitialAdManager manager;
    final AdInstance adInstance;
    final Activity activity;
    final ATShowConfig config;
    final Map<String, Object> extras;
    /** The offer's show delay (nothing in the tree sets one: 0); taken as milliseconds. */
    final int showDelay;
    final ATEventInterface eventInterface;
    final ATInterstitialListener listener;
    final ATNativeAdCustomRender customRender;
    /** When showAd started, for the show latency ShowRunnable reports. */
    final long startTime;

    ShowTask(InterstitialAdManager manager, AdInstance adInstance, Activity activity, ATShowConfig config, Map<String, Object> extras,
             int showDelay, ATEventInterface eventInterface, ATInterstitialListener listener, ATNativeAdCustomRender customRender, long startTime) {
        this.manager = manager;
        this.adInstance = adInstance;
        this.activity = activity;
        this.config = config;
        this.extras = extras;
        this.showDelay = showDelay;
        this.eventInterface = eventInterface;
        this.listener = listener;
        this.customRender = customRender;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        CustomInterstitialAdapter adapter = (CustomInterstitialAdapter) adInstance.getAdapter();
        String scenario = "";
        String customExt = "";
        AdRequestPayload payload = adapter.getTrackingInfo();
        if (config != null) {
            scenario = config.getScenarioId();
            customExt = config.getShowCustomExt();
            AdSelector.applyPrices(config.getATCustomContentResult(), payload);
        }
        if (payload != null) {
            payload.scenarioId = scenario;
            payload.currentRequestId = InterstitialAdManager.getAdLoaderOf(manager).getCurrentRequestId();
            payload.setShowCustomExt(customExt);
            AdUnitBuilder.applyMapExtras(payload, extras);
        }
        final ShowRunnable show = new ShowRunnable(this, adapter, scenario, payload);
        Handler main = new Handler(Looper.getMainLooper());
        if (showDelay > 0) {
            main.post(() -> InterstitialAdManager.showOverlayFor(manager, activity));
            main.postDelayed(show, showDelay);
        } else {
            main.post(show);
        }
    }
}
