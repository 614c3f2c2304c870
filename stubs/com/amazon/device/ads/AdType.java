// Stand-in for Amazon Publisher Services' ad types (not served).
package com.amazon.device.ads;

public enum AdType {
    DISPLAY,
    VIDEO,
    INTERSTITIAL
}
