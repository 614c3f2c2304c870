/*
 * STAND-IN for Google Mobile Ads (AdMob) AdapterStatus: the network is not rebuilt. A load answers loaded,
 * a show answers shown and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    public String getDescription() {
        return "ready";
    }

    public int getLatency() {
        return 0;
    }
}
