package com.brilano.sdk.core.config;

/** A placement's price-floor rule: the offer count it needs and the ratio applied to the reference price. */
public class PriceFloorSetting {
    private int minOfferCount;
    private double priceRatio;

    public int getMinOfferCount() {
        return minOfferCount;
    }

    public double getPriceRatio() {
        return priceRatio;
    }
}
