// Stand-in for Digital Turbine FairBid's placement types (not served).
package com.fyber.fairbid.ads;

public enum PlacementType {
    UNKNOWN,
    BANNER,
    INTERSTITIAL,
    REWARDED
}
