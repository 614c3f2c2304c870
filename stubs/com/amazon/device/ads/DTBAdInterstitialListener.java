// Stand-in for Amazon Publisher Services' DTBAdInterstitialListener (not served); nothing calls its members here.
package com.amazon.device.ads;

public interface DTBAdInterstitialListener {
}
