package com.brilano.sdk.core.common.config2;

/**
 * A shown ad AdNetworkRegistry keeps under its request id until the manager takes it back: its
 * payload and where it came from (the reporter compares the source with the cached-ad id).
 * Written from its readers (AdReporter, RewardVideoEventForwarder, AdNetworkRegistry).
 */
public class AdCacheEntry {
    private AdRequestPayload payload;
    private String source;

    public AdRequestPayload getPayload() {
        return payload;
    }

    public String getSource() {
        return source;
    }
}
