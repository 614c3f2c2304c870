// Stand-in for Amazon Publisher Services' ad formats (not served).
package com.amazon.aps.ads.model;

public enum ApsAdFormat {
    BANNER,
    MREC,
    INTERSTITIAL,
    REWARDED_VIDEO
}
