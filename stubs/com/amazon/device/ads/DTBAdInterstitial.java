// Stand-in for Amazon Publisher Services' DTBAdInterstitial (not served).
package com.amazon.device.ads;

public class DTBAdInterstitial {
}
