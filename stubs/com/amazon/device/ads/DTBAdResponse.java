// Stand-in for Amazon Publisher Services' bid response (not served): the bid's ids, slots and price points.
package com.amazon.device.ads;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DTBAdResponse {
    private final String bidId;
    private final String crid;
    private final String impressionUrl;
    private final List<DTBAdSize> adSizes = new ArrayList<>();
    private final Map<DTBAdSize, String> pricePoints = new HashMap<>();

    public DTBAdResponse(String bidId, String crid, String impressionUrl) {
        this.bidId = bidId;
        this.crid = crid;
        this.impressionUrl = impressionUrl;
    }

    public String getBidId() {
        return bidId;
    }

    public String getCrid() {
        return crid;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public List<DTBAdSize> getDTBAds() {
        return adSizes;
    }

    public String getPricePoints(DTBAdSize size) {
        return pricePoints.get(size);
    }

    public Map<String, String> getDefaultVideoAdsRequestCustomParams() {
        return new HashMap<>();
    }

    public HashMap<String, Object> getRenderingMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bid_id", bidId);
        map.put("crid", crid);
        return map;
    }

    public Bundle getRenderingBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("bid_id", bidId);
        bundle.putString("crid", crid);
        return bundle;
    }
}
