/*
 * Collects the result of one ad response. Setters store the bid, cost, maximum and expected
 * prices, an ecpm, a page URL, a source type and the ad data, and setAdConfig derives a status
 * text and show type from the offer. applyMap fills the title, description and sort order from a
 * loose map. Many getters read through the attached ad data and fall back to "", 0 or null when
 * none is attached, so they can be called before setAdData.
 */
package com.brilano.sdk.core.common.config2;

import com.SigL360;
import com.brilano.sdk.core.mg.api.MgComparedResult;
import com.brilano.sdk.core.mg.api.MgPreLoadAdRequest;

import java.util.Map;

import org.json.JSONObject;

public final class AdResponseData {

    /**
     * Null until setAdConfig runs; after that it holds one of four texts, even when the offer
     * passed was null.
     */
    private String statusText;

    private int showType;

    private String adTag;

    private double bidPrice;

    private double costPrice;

    /**
     * Filled only by setExpectPrice, so getRequestId returns the prediction id given there, not an
     * id from the ad data.
     */
    private String requestId = null;

    private Double expectPrice = null;

    /**
     * Null until setExpectPrice is called.
     */
    public final Double getCachedPrice() {
        return expectPrice;
    }

    private double maxPrice;

    private double floorPrice;

    private double ecpmRate;

    /**
     * getEcpmPrice returns this field, while getEcpmValue returns the separate ecpm field.
     */
    private Double priceValue;
    private String title;
    private String description;
    /**
     * Package-visible. applyMap overwrites it only with a non-zero Integer; otherwise it keeps its
     * previous value, which starts at 0.
     */
    int sortOrder;
    private Double ecpm;
    private String pageUrl;
    /**
     * Several getters hold this in an AdDetails variable, so an AdRequestPayload is an AdDetails.
     */
    private AdRequestPayload adData;
    private AdOffer adConfig;
    private int sourceType;
    private boolean hasBid;

    public final void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The text is reset before the null check. A null offer therefore leaves the same text that
     * getPlacementText gives when hasBid is false, and keeps the previous adConfig and showType.
     */
    public final void setAdConfig(AdOffer groupInfo) {
        this.statusText = SigL360.d(1183);
        if (groupInfo == null) {
            return;
        }
        this.adConfig = groupInfo;
        // Source statuses 2 and 6 each get their own text. Every other status, for example 0 or 3,
        // gets the text getPlacementText uses when hasBid is true.
        switch (groupInfo.getSourceStatus()) {
            case 2:

                this.statusText = SigL360.d(1843);
                break;

            case 6:

                this.statusText = SigL360.d(5286);
                break;

            default:

                this.statusText = SigL360.d(21);
                break;
        }
        this.showType = groupInfo.getShowType();
    }

    public final void setAdData(AdRequestPayload adData) {
        this.adData = adData;
    }

    public final void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * The price and its prediction id are stored as a pair, so a later call replaces both.
     */
    public final void setExpectPrice(Double expectPrice, String predictionId) {
        this.expectPrice = expectPrice;
        this.requestId = predictionId;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Title and description become "" when the map is null or lacks the key, so a second call with
     * a smaller map clears them.
     */
    public final void applyMap(Map<String, Object> param) {
        title = readString(param, SigL360.d(6481));
        description = readString(param, SigL360.d(16582));

        if (param != null) {
            Object order = param.get(SigL360.d(16583));
            // A Long, a String or 0 is ignored; for example, an earlier order of 3 survives a map
            // whose order is 0.
            if (order instanceof Integer && ((Integer) order) != 0) {
                sortOrder = (Integer) order;
            }
        }
    }

    /**
     * Any non-null value is turned into text, so Integer 5 gives "5". A missing key, a null value
     * or a null map gives "".
     */
    private static String readString(Map<String, Object> source, String key) {
        if (source != null) {
            Object value = source.get(key);
            if (value instanceof String) {
                return value.toString();
            }
            if (value != null) {
                return value.toString();
            }
        }
        return "";
    }

    public final void setHasBid(boolean hasBid) {
        this.hasBid = hasBid;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public final void setPriceValue(Double priceValue) {
        this.priceValue = priceValue;
    }

    public final void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public final Double getEcpmValue() {
        return this.ecpm;
    }

    public final void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final void setEcpmRate(double ecpmRate) {
        this.ecpmRate = ecpmRate;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final String getAdTag() {
        return adTag;
    }

    public final String getAdDataName() {
        return adData != null ? adData.getName() : "";
    }

    private String getSourceName() {
        AdDetails adData = this.adData;
        return adData != null ? adData.getSourceName() : "";
    }

    public final String getStatusText() {
        return statusText;
    }

    public final int getAdDataType() {
        return adData != null ? adData.getAdType() : 0;
    }

    public final String getAdDataKey() {
        return adData != null ? adData.getRequestKey() : "";
    }

    public final String getAdExtra() {
        AdDetails adData = this.adData;
        return adData != null ? adData.getExtra() : null;
    }

    /**
     * The ad data's price is formatted with String.valueOf, so 1.5 becomes "1.5"; without ad data
     * the result is "".
     */
    private String getPriceText() {
        AdRequestPayload adData = this.adData;
        return adData != null ? String.valueOf(adData.getPrice()) : "";
    }

    public final JSONObject getExtraJson() {
        AdDetails adData = this.adData;
        return adData != null ? adData.getExtraJson() : null;
    }

    public final double getBidPrice() {
        return bidPrice;
    }

    private String getCostText() {
        AdDetails adData = this.adData;
        return adData != null ? String.valueOf(adData.getCost()) : "";
    }

    public final double getCostPrice() {
        return costPrice;
    }

    private String getTitleText() {
        AdDetails adData = this.adData;
        return adData != null ? adData.getTitle() : "";
    }

    public final double getMaxPrice() {
        return maxPrice;
    }

    private String getDescText() {
        AdDetails adData = this.adData;
        return adData != null ? adData.getDescription() : "";
    }

    public final double getFloorPrice() {
        return floorPrice;
    }

    /**
     * floorPrice has no setter here, and this only puts it back to 0.
     */
    public final void resetFloorPrice() {
        this.floorPrice = 0;
    }

    public final double getEcpmRate() {
        return ecpmRate;
    }

    public final int getShowType() {
        return showType;
    }

    /**
     * showType stays 0 until setAdConfig gets a non-null offer, so this returns false before then.
     */
    public final boolean isVisible() {
        return showType == 1;
    }

    public final Double getEcpmPrice() {
        return priceValue;
    }

    public final int getSourceType() {
        return sourceType;
    }

    public final AdRequestPayload getAdData() {
        return this.adData;
    }

    public final AdOffer getAdConfig() {
        return this.adConfig;
    }

    /**
     * Reads the status field of the ad data directly, and gives 0 without ad data.
     */
    public final int getAdDataStatus() {
        return this.adData != null ? this.adData.status : 0;
    }

    /**
     * Picks between two fixed texts by the flag set through setHasBid, which is false by default.
     */
    public final String getPlacementText() {
        return hasBid ? SigL360.d(21) : SigL360.d(1183);
    }

    public final MgComparedResult getPreLoadResult() {
        // Walks from the ad data to its ad request and then to that request's preload info. A null
        // at any step yields null.
        MgPreLoadAdRequest mgAdRequest = adData != null && adData.getAdRequest() != null ? adData.getAdRequest().getPreLoadInfo() : null;
        return mgAdRequest != null ? mgAdRequest.getMgComparedResult() : null;
    }


    // What AdReporter (the show report) and CompareRecord read. The ids, prices
    // and costs the ad data holds are read from it (with no ad data: "", 0 or null, as the getters above);
    // the rest are plain: nothing in the tree sets them, so they keep their starting values.
    private String responseId;
    private String creativeId;
    private String advertiserId;
    private String campaignId;
    private int bidCount;
    private Double originalPrice;
    private Double baseRate;
    private String settlementId;
    private int compareMode;
    private int showIndex;
    private int resultCode;
    private double confidence;
    private String payloadText;

    public final String getSourceId() {
        return adData != null ? adData.getSourceId() : "";
    }

    public final int getNetworkFirmId() {
        return adData != null ? adData.getNetworkFirmId() : 0;
    }

    public final String getUnitId() {
        return adData != null ? adData.getUnitId() : "";
    }

    public final String getCurrency() {
        return adData != null ? adData.getCurrency() : "";
    }

    public final String getBidToken() {
        return adData != null ? adData.getBidToken() : "";
    }

    public final long getLoadCost() {
        return adData != null ? adData.getLoadCost() : 0;
    }

    public final long getShowCost() {
        return adData != null ? adData.getShowCost() : 0;
    }

    public final double getPrice() {
        return adData != null ? adData.getPrice() : 0;
    }

    public final int getPriority() {
        return adData != null ? adData.getPriority() : 0;
    }

    /**
     * Unlike the string getters above, which fall back to "", this and getCustomData return null
     * without ad data.
     */
    public final String getExtraInfo() {
        return adData != null ? adData.getExtraInfo() : null;
    }

    public final String getCustomData() {
        return adData != null ? adData.getCustomData() : null;
    }

    public final String getResponseId() {
        return responseId;
    }

    public final String getCreativeId() {
        return creativeId;
    }

    public final String getAdvertiserId() {
        return advertiserId;
    }

    public final String getCampaignId() {
        return campaignId;
    }

    public final int getBidCount() {
        return bidCount;
    }

    public final Double getOriginalPrice() {
        return originalPrice;
    }

    public final Double getBaseRate() {
        return baseRate;
    }

    public final String getSettlementId() {
        return settlementId;
    }

    public final int getCompareMode() {
        return compareMode;
    }

    public final int getShowIndex() {
        return showIndex;
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final double getConfidence() {
        return confidence;
    }

    public final String getPayload() {
        return payloadText;
    }
}
