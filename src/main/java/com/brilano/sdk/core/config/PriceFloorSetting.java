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

    // The networks the floor filter always keeps and the floor strategy's id
    // (the filter and its report read them); no settings key for them is in the tree.
    private int[] keptNetworkIds;
    private String strategyId;

    public int[] getKeptNetworkIds() {
        return keptNetworkIds;
    }

    public String getStrategyId() {
        return strategyId;
    }
}
