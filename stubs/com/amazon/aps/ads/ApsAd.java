// Stand-in for Amazon Publisher Services' ad (not served): a bid with its slot, format and price point.
package com.amazon.aps.ads;

import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdView;

public class ApsAd extends DTBAdResponse {
    private final String slotUuid;
    private final ApsAdFormat format;
    private final String pricePoint;
    private final ApsAdRequest request;

    public ApsAd(String bidId, String crid, String slotUuid, ApsAdFormat format, String pricePoint, ApsAdRequest request) {
        super(bidId, crid, null);
        this.slotUuid = slotUuid;
        this.format = format;
        this.pricePoint = pricePoint;
        this.request = request;
    }

    public String getSlotUuid() {
        return slotUuid;
    }

    public ApsAdFormat getApsAdFormat() {
        return format;
    }

    public String getPricePoint() {
        return pricePoint;
    }

    public String getBidInfo() {
        return getBidId();
    }

    public ApsAdRequest getApsAdRequest() {
        return request;
    }

    public ApsAdRequest getAdLoader() {
        return request;
    }

    public DTBAdView getAdView() {
        return null; // the stand-in renders nothing
    }
}
