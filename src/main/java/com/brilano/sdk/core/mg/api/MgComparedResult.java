package com.brilano.sdk.core.mg.api;

/** The outcome of comparing this placement's ad with the other group's: whether it ran, who won, at what price and how long it took. */
public class MgComparedResult {
    private boolean compared;
    private boolean mgWin;
    private double cpPrice;
    private long cpCostTime;

    public boolean isCompared() {
        return compared;
    }

    public boolean isMgWin() {
        return mgWin;
    }

    public double getCpPrice() {
        return cpPrice;
    }

    public long getCpCostTime() {
        return cpCostTime;
    }

    /** The other group's ad in the comparison (the show report reads it); nothing sets one. */
    private MgAdInfo mgAdInfo;

    public MgAdInfo getMgAdInfo() {
        return mgAdInfo;
    }
}
