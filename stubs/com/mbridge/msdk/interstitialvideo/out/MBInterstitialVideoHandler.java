package com.mbridge.msdk.interstitialvideo.out;

/**
 * Stand-in for the Mintegral SDK's public interstitial-video handler (not in the tree): the SDK
 * creates one per configured unit (placement id, unit id) to preload it.
 */
public class MBInterstitialVideoHandler {
    private final String placementId;
    private final String unitId;

    public MBInterstitialVideoHandler(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
