package com.belrenor.sdk.core.bridge.entity;

import android.text.TextUtils;

import com.belrenor.ad.offer.AdOffer;

/**
 * The bidding result the mediation layer hands in with a load of a won bid. BundleMapper builds it
 * from a nested bundle (each field under its own name; the part names no keys for them).
 */
public final class BiddingResultInfoEntity extends BaseInfoEntity {
    @DataField("price")
    private double price;
    @DataField("requestId")
    private String requestId;
    @DataField("networkFirmId")
    private String networkFirmId;
    @DataField("networkName")
    private String networkName;
    @DataField("errorMsg")
    private String errorMsg;
    @DataField("currency")
    private String currency;
    @DataField("token")
    private String token;

    /** The result as the SDK's own offer: a result without an error message is a won bid. */
    public AdOffer converToBiddingResult() {
        AdOffer offer = new AdOffer(TextUtils.isEmpty(errorMsg), price, requestId, networkFirmId, networkName, errorMsg, currency);
        offer.token = token;
        return offer;
    }
}
