package com.brilano.sdk.core.common.config2;

/**
 * What an ATAdFilter is shown of one offer (PlacementPrepareUtils.checkFilter): the check point
 * its caller passes (0 or 1), the network firm id, the format's category, the sort price (the
 * bid's when there is one), the offer's unit group JSON and the offer.
 */
public class AdFilterInfo {
    public final int checkPoint;
    public final String networkFirmId;
    public final String typeCategory;
    public final double sortPrice;
    public final String unitGroupJson;
    public final AdOffer adOffer;

    public AdFilterInfo(int checkPoint, String networkFirmId, String typeCategory, double sortPrice, String unitGroupJson, AdOffer adOffer) {
        this.checkPoint = checkPoint;
        this.networkFirmId = networkFirmId;
        this.typeCategory = typeCategory;
        this.sortPrice = sortPrice;
        this.unitGroupJson = unitGroupJson;
        this.adOffer = adOffer;
    }
}
