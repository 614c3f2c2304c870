package com.brilano.sdk.core.mg.api;

/** The ad another mediation group holds for a preload comparison: its eCPM in USD. */
public class MgAdInfo {
    private double usdEcpm;

    public double getUSDEcpm() {
        return usdEcpm;
    }

    /** An ad info counts only when it exists and has a positive eCPM. */
    public static boolean isMgAdInfoValid(MgAdInfo info) {
        return info != null && info.usdEcpm > 0;
    }
}
