package com.belrenor.adextra;

import com.belrenor.adinfo.AdRequestInfo;

/**
 * What the ad activity (sdk.basead.ui.BaseATActivity) is started with: the ad, its request, the
 * key its delegate is registered under, the format (1 rewarded, 3 interstitial), the screen
 * orientation and the show's tag.
 */
public final class AdStartRequestInfo {
    public AdData adData;
    public AdRequestInfo requestInfo;
    public String requestKey;
    public String requestTag;
    public int adType;
    public int orientation;
}
