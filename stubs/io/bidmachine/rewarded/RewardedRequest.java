// Stand-in for BidMachine's SDK (io.bidmachine, not served): a load request of a rewarded ad.
package io.bidmachine.rewarded;

import io.bidmachine.AdRequest;

public class RewardedRequest extends AdRequest {
    RewardedRequest(String placementId, String bidPayload) {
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

        public RewardedRequest build() {
            return new RewardedRequest(placementId, bidPayload);
        }
    }
}
