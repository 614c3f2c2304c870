/*
 * STAND-IN for the public API of Pangle PAGBidCallback: the network is not rebuilt. Members the SDK's init
 * (init.SdkInitializer) calls only.
 */
package com.bytedance.sdk.openadsdk.api.init;

public interface PAGBidCallback {
    void onBiddingTokenSuccess(String token);

    void onBiddingTokenFailed(PAGBidError error);
}
