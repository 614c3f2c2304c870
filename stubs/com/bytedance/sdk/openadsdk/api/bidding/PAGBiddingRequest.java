/*
 * STAND-IN for the public API of Pangle PAGBiddingRequest: the network is not rebuilt. Members the SDK's init
 * (init.SdkInitializer) calls only.
 */
package com.bytedance.sdk.openadsdk.api.bidding;

/** A request for a bidding token: the slot it is for. */
public class PAGBiddingRequest {
    private String slotId;

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }
}
