// Stand-in for BidMachine's SDK (io.bidmachine, not served): the placement and bid payload a load request carries.
package io.bidmachine;

public class AdRequest {
    private final String placementId;
    private final String bidPayload;

    protected AdRequest(String placementId, String bidPayload) {
        this.placementId = placementId;
        this.bidPayload = bidPayload;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getBidPayload() {
        return bidPayload;
    }
}
