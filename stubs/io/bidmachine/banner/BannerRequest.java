// Stand-in for BidMachine's SDK (io.bidmachine, not served): a load request of a banner, with its size.
package io.bidmachine.banner;

import io.bidmachine.AdRequest;

public class BannerRequest extends AdRequest {
    private final BannerSize size;

    BannerRequest(String placementId, String bidPayload, BannerSize size) {
        super(placementId, bidPayload);
        this.size = size;
    }

    public BannerSize getSize() {
        return size;
    }

    public static class Builder {
        private String placementId;
        private String bidPayload;
        private BannerSize size = BannerSize.Size_320x50;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setBidPayload(String bidPayload) {
            this.bidPayload = bidPayload;
            return this;
        }

        public Builder setSize(BannerSize size) {
            this.size = size;
            return this;
        }

        public BannerRequest build() {
            return new BannerRequest(placementId, bidPayload, size);
        }
    }
}
