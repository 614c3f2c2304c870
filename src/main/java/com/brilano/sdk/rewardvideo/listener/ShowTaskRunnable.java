/*
 * Performs one rewarded video show for a ShowTask. It sets the scenario on the adapter, attaches a
 * download listener from any registered extension handlers, then picks a show path by adapter
 * kind. Mixed splash goes to playMixAdFor, mixed native to showNativeAdFor with a RewardCallback
 * as its impression listener, and anything else to the adapter's internalShow. Afterwards it
 * reports the request with the adapter's tracking ids and the time since the task's start.
 */
package com.brilano.sdk.rewardvideo.listener;

import android.os.SystemClock;

import com.SigL360;
import com.brilano.sdk.core.api.IExHandler;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

final class ShowTaskRunnable
        implements Runnable {
    final ShowTask task;
    final String scenario;
    final CustomRewardVideoAdapter rewardAdapter;

    public ShowTaskRunnable(ShowTask task, CustomRewardVideoAdapter adapter, String scene) {
        this.task = task;
        this.rewardAdapter = adapter;
        this.scenario = scene;
    }

    @Override
    public final void run() {
        // Set before any show path runs so each path sees the scenario.
        this.rewardAdapter.setScenario(this.scenario);
        IExHandler extensionHandlers = SdkCore.getInstance().getExtensionHandlers();
        if (extensionHandlers != null) {
            this.rewardAdapter.setAdDownloadListener(extensionHandlers.createDataFetchListener(this.rewardAdapter, null, task.eventInterface));
        }
        // Splash is tested before native, so an adapter reporting both takes the splash path.
        if (this.rewardAdapter.isMixSplash()) {
            RewardVideoManager.playMixAdFor(task.manager, this.task.activity, this.rewardAdapter, this.task.listener);
        } else if (this.rewardAdapter.isMixNative()) {
            RewardVideoManager.showNativeAdFor(task.manager, this.task.activity, this.task.adInstance, this.task.config, this.rewardAdapter, RewardVideoManager.createRewardCallback(this.rewardAdapter, task.listener), this.task.render);
        } else {
            CustomRewardVideoAdapter customRewardVideoAdapter = this.rewardAdapter;
            customRewardVideoAdapter.internalShow(task.activity, null, RewardVideoManager.createRewardCallback(customRewardVideoAdapter, task.listener));
        }
        // Tracking info is dereferenced without a check, so the adapter must have it by this
        // point.
        AdRequestPayload trackingInfo = this.rewardAdapter.getTrackingInfo();
        String requestId = trackingInfo.getRequestId();
        String placementId = trackingInfo.getPlacementId();
        String unitId = trackingInfo.getUnitId();
        int networkId = trackingInfo.getNetworkFirmId();
        // Elapsed time is now minus the task's start; for example, a start of 1000 ms and a clock
        // of 1450 ms reports 450.
        AdReporter.reportPlacementRequest(SigL360.d(704), trackingInfo, requestId, placementId, unitId, networkId, 4, SystemClock.elapsedRealtime() - this.task.startTime);
    }
}
