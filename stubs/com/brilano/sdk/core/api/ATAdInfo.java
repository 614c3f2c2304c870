/*
 * STAND-IN for the public API of TopOn ATAdInfo: the network is not rebuilt. A load answers loaded, a show
 * answers shown and then closed, a rewarded show grants its reward. Members the mediation layer
 * calls only.
 */
package com.brilano.sdk.core.api;

/** What was shown: the placement, the network and the revenue. */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getNetworkName() {
        return "TopOn";
    }

    public double getEcpm() {
        return 1.0;
    }

    public double getPublisherRevenue() {
        return 0.001;
    }

    @Override
    public String toString() {
        return "ATAdInfo{" + placementId + "}";
    }
}
