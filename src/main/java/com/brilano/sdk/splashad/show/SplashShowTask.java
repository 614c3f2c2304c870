package com.brilano.sdk.splashad.show;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.brilano.sdk.core.api.ATEventInterface;
import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.splashad.api.ATSplashSkipInfo;
import com.brilano.sdk.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;

/**
 * The show SplashAdHolder.show queues for the ad it took: off the caller's thread it readies the
 * ad's payload for the show (scenario and custom ext from the show config, the caller's extras), as
 * the interstitial show task does; then ShowRunnable shows the ad on the main thread.
 */
final class SplashShowTask implements Runnable {
    final SplashAdHolder holder;
    final AdInstance instance;
    final Activity activity;
    final ATShowConfig config;
    final Map<String, Object> extras;
    /** The app's download listener, handed to the extension's fetch listener. */
    final ATEventInterface dataListener;
    final ATSplashSkipInfo skipInfo;
    final ViewGroup group;
    final ShowListener callback;
    final ATNativeAdCustomRender render;
    /** When show started, for the show latency ShowRunnable reports. */
    final long startTime;

    SplashShowTask(SplashAdHolder holder, AdInstance instance, Activity activity, ATShowConfig config, Map<String, Object> extras,
                   ATEventInterface dataListener, ATSplashSkipInfo skipInfo, ViewGroup group, ShowListener callback,
                   ATNativeAdCustomRender render, long startTime) {
        this.holder = holder;
        this.instance = instance;
        this.activity = activity;
        this.config = config;
        this.extras = extras;
        this.dataListener = dataListener;
        this.skipInfo = skipInfo;
        this.group = group;
        this.callback = callback;
        this.render = render;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        CustomSplashAdapter adapter = (CustomSplashAdapter) instance.getAdapter();
        AdRequestPayload payload = adapter.getTrackingInfo();
        if (payload != null) {
            if (config != null) {
                payload.scenarioId = config.getScenarioId();
                payload.setShowCustomExt(config.getShowCustomExt());
            }
            AdUnitBuilder.applyMapExtras(payload, extras);
        }
        new Handler(Looper.getMainLooper()).post(new ShowRunnable(this, adapter, payload));
    }
}
