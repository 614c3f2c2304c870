package com.brilano.sdk.mediation.adapters.unityads;

import com.unity3d.ads.UnityAds;

public class UnityAdsConst {
    /** The Unity Ads SDK's version, or "" when it can't be read. */
    public static String getNetworkVersion() {
        try {
            return UnityAds.getVersion();
        } catch (Throwable e) {
            return "";
        }
    }
}
