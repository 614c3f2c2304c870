// Stand-in for BidMachine's SDK (io.bidmachine, not served): a load request of a native ad, with the assets it asks for.
package io.bidmachine.nativead;

import io.bidmachine.AdRequest;
import io.bidmachine.MediaAssetType;

public class NativeRequest extends AdRequest {
    NativeRequest(String placementId, String bidPayload) {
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

        public Builder setMediaAssetTypes(MediaAssetType... types) {
            return this;
        }

        public NativeRequest build() {
            return new NativeRequest(placementId, bidPayload);
        }
    }
}
