// Stand-in for Digital Turbine FairBid's impression data (not served): the values an impression carries.
package com.fyber.fairbid.ads;

public class ImpressionData {
    private final PlacementType placementType;
    private final double netPayout;
    private final String renderingSdk;
    private final String renderingSdkVersion;
    private final String demandSource;
    private final String advertiserDomain;
    private final String variantId;
    private final String creativeId;
    private final String campaignId;

    public ImpressionData(PlacementType placementType, double netPayout, String renderingSdk, String renderingSdkVersion,
            String demandSource, String advertiserDomain, String variantId, String creativeId, String campaignId) {
        this.placementType = placementType;
        this.netPayout = netPayout;
        this.renderingSdk = renderingSdk;
        this.renderingSdkVersion = renderingSdkVersion;
        this.demandSource = demandSource;
        this.advertiserDomain = advertiserDomain;
        this.variantId = variantId;
        this.creativeId = creativeId;
        this.campaignId = campaignId;
    }

    public PlacementType getPlacementType() {
        return placementType;
    }

    public double getNetPayout() {
        return netPayout;
    }

    public String getRenderingSdk() {
        return renderingSdk;
    }

    public String getRenderingSdkVersion() {
        return renderingSdkVersion;
    }

    public String getDemandSource() {
        return demandSource;
    }

    public String getAdvertiserDomain() {
        return advertiserDomain;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
