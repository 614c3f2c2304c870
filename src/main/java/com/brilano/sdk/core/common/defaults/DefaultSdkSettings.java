package com.brilano.sdk.core.common.defaults;

import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.settings.EventSettings;

/**
 * The report callback SdkCore.createDefaultSettings gives every rewarded show. The forwarder
 * tracks the play and the reward itself (AnalyticsTracker, AdReporter), and the tree holds nothing
 * more that the default does with them, so it hears them and adds nothing.
 */
public class DefaultSdkSettings implements EventSettings {
    @Override
    public void onPlayStart(long playStartRealtime, ATBaseAdAdapter adapter, AdRequestPayload payload) {
    }

    @Override
    public void onReward(long playStartRealtime, long playEndRealtime, ATBaseAdAdapter adapter, AdRequestPayload payload) {
    }
}
