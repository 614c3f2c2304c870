package com.bykv.vk.openvk.api.core.model.bid;

/**
 * A bid's result as the native click handler (core.render.NativeAdRender) reads it: its value, which the click report
 * carries among its extras and the ad's measurement tracker keeps as its click time.
 */
public class BidResult {
    private final long value;

    public BidResult(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
