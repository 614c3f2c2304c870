/*
 * STAND-IN for Google Mobile Ads (AdMob) AdapterResponseInfo: the network is not rebuilt. A load answers loaded,
 * a show answers shown and then closed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public String getAdSourceName() {
        return "AdMob Network";
    }

    public String getAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }

    public String getAdSourceInstanceId() {
        return "0";
    }

    public String getAdSourceInstanceName() {
        return "AdMob (default)";
    }
}
