package com.brilano.sdk.core.basead.params;

/**
 * What a mixed-format show hands its view with the ad: the ad's key in the placement store, the
 * screen orientation, the scenario and the ad format, as the interstitial managers fill them.
 */
public class AdInfo2 {
    public String uniqueKey;
    public int orientation;
    public String scenario;
    public int adFormat;
}
