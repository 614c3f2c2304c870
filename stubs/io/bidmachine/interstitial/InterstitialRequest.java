// Stand-in for BidMachine's SDK (io.bidmachine, not served): a load request of a interstitial ad.
package io.bidmachine.interstitial;

import io.bidmachine.AdRequest;

public class InterstitialRequest extends AdRequest {
    InterstitialRequest(String placementId, String bidPayload) {
        super(placementId, bidPayload);
    }

    public static class Builder {
        private String placementId;
        private String bidPayload;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setBidPayload(String bidPayload) {
            this.bidPayload = bidPayload;
            return this;
        }

        public InterstitialRequest build() {
            return new InterstitialRequest(placementId, bidPayload);
        }
    }
}
