package com.brilano.sdk.core.common.settings;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdRequestPayload;

/**
 * The report callback a rewarded show's forwarder hears play starts and rewards on (times are
 * SystemClock.elapsedRealtime values). SdkCore.createDefaultSettings makes it, RewardVideoManager
 * hands it to RewardVideoEventForwarder, which passes it on to AdReporter.reportUploadState.
 */
public interface EventSettings {
    void onPlayStart(long playStartRealtime, ATBaseAdAdapter adapter, AdRequestPayload payload);

    void onReward(long playStartRealtime, long playEndRealtime, ATBaseAdAdapter adapter, AdRequestPayload payload);
}
