package com.brilano.sdk.core.common.config2;

import com.brilano.sdk.core.mg.api.MgComparedResult;
import com.brilano.sdk.core.mg.api.MgPreLoadAdRequest;

/**
 * One bid outcome to report: the compare kind (PlacementPrepareUtils passes 1 for an expired cached
 * bid, AdxHandler 2 for an ADX loss), the offer and the load's payload. Written from its callers:
 * the reporter (AdReporter.reportBidAd) and CompareRecord read the ids, prices and costs the payload
 * holds and the offer's bid type and floor, as AdResponseData reads its ad data; the preload compare
 * result comes from the payload's request (as AdResponseData.getPreLoadResult). The match values no
 * caller sets are plain.
 */
public class CompareInput {
    private final int compareMode;
    private final AdOffer offer;
    private final AdRequestPayload payload;
    private Double originalPrice;
    private int bidCount;
    private int resultCode;
    private double confidence;
    private String matchText;
    private int matchCount;
    private double score;

    public CompareInput(int compareMode, AdOffer offer, AdRequestPayload payload) {
        this.compareMode = compareMode;
        this.offer = offer;
        this.payload = payload;
    }

    // An ADX loss's result (AdxHandler): the price it lost at, the winner text its map gave and
    // the loss reason code. Plain: nothing reads them yet.
    private double lossPrice;
    private String winnerText;
    private String lossReason;

    public void setBidResult(double lossPrice, String winnerText, String lossReason) {
        this.lossPrice = lossPrice;
        this.winnerText = winnerText;
        this.lossReason = lossReason;
    }

    public int getCompareMode() {
        return compareMode;
    }

    public AdRequestPayload getPayload() {
        return payload;
    }

    /** The ad source id as a number (CompareRecord keeps it so); 0 when the payload has none. */
    public int getSourceId() {
        try {
            return payload != null ? Integer.parseInt(payload.getSourceId()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getNetworkFirmId() {
        return offer != null ? offer.getNetworkFirmId() : payload != null ? payload.getNetworkFirmId() : 0;
    }

    public String getUnitId() {
        return offer != null ? offer.getUnitId() : payload != null ? payload.getUnitId() : "";
    }

    public String getSegmentId() {
        return payload != null ? payload.getSegmentId() : "";
    }

    public String getGroupName() {
        return payload != null ? payload.getGroupName() : "";
    }

    public String getCustomValue() {
        return payload != null ? payload.getCustomValue() : "";
    }

    public String getCurrency() {
        return payload != null ? payload.getCurrency() : "";
    }

    public int getPriority() {
        return payload != null ? payload.getPriority() : 0;
    }

    public int getBidType() {
        return offer != null ? offer.getBidType() : payload != null ? payload.getBidType() : 0;
    }

    public String getExtraInfo() {
        return payload != null ? payload.getExtraInfo() : null;
    }

    public String getBidToken() {
        return payload != null ? payload.getBidToken() : "";
    }

    public long getLoadCost() {
        return payload != null ? payload.getLoadCost() : 0;
    }

    public long getShowCost() {
        return payload != null ? payload.getShowCost() : 0;
    }

    public double getMinPrice() {
        return offer != null ? offer.getMinPrice() : payload != null ? payload.getMinPrice() : 0;
    }

    public String getDealId() {
        return payload != null ? payload.getDealId() : "";
    }

    public String getCustomData() {
        return payload != null ? payload.getCustomData() : null;
    }

    /** The preload compare result of the payload's request, or null. */
    public MgComparedResult getComparedResult() {
        MgPreLoadAdRequest preload = payload != null && payload.getAdRequest() != null ? payload.getAdRequest().getPreLoadInfo() : null;
        return preload != null ? preload.getMgComparedResult() : null;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public int getBidCount() {
        return bidCount;
    }

    public int getResultCode() {
        return resultCode;
    }

    public double getConfidence() {
        return confidence;
    }

    public String getMatchText() {
        return matchText;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public double getScore() {
        return score;
    }

    /** The compared bid's ad entity: nothing in the tree carries one for a compare, so none. */
    public com.brilano.sdk.core.api.ATAdMixBidInfo.BidEntity getBidEntity() {
        return null;
    }
}
