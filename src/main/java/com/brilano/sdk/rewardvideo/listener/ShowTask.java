package com.brilano.sdk.rewardvideo.listener;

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
import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;

/**
 * The show that showRewardVideo queues for the ad it took: off the caller's thread it readies the
 * ad's payload for the show (scenario, custom ext and custom prices from the show config, the
 * manager's current request id, the caller's extras), as MediaVideoManager.showAd readies its ad,
 * then ShowTaskRunnable shows the ad on the main thread.
 */
final class ShowTask implements Runnable {
    final RewardVideoManager manager;
    final AdInstance adInstance;
    final ATShowConfig config;
    final Map<String, Object> extras;
    final Activity activity;
    final ATEventInterface eventInterface;
    final ATRewardVideoListener listener;
    final ATNativeAdCustomRender render;
    /** When showRewardVideo started, for the show latency ShowTaskRunnable reports. */
    final long startTime;

    ShowTask(RewardVideoManager manager, AdInstance adInstance, ATShowConfig config, Map<String, Object> extras, Activity activity,
             ATEventInterface eventInterface, ATRewardVideoListener listener, ATNativeAdCustomRender render, long startTime) {
        this.manager = manager;
        this.adInstance = adInstance;
        this.config = config;
        this.extras = extras;
        this.activity = activity;
        this.eventInterface = eventInterface;
        this.listener = listener;
        this.render = render;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        CustomRewardVideoAdapter adapter = (CustomRewardVideoAdapter) adInstance.getAdapter();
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
            payload.currentRequestId = RewardVideoManager.getAdLoader(manager).getCurrentRequestId();
            payload.setShowCustomExt(customExt);
            AdUnitBuilder.applyMapExtras(payload, extras);
        }
        new Handler(Looper.getMainLooper()).post(new ShowTaskRunnable(this, adapter, scenario));
    }
}
