// Stand-in for Amazon Publisher Services' DTBAdBaseInterstitialListener (not served); nothing calls its members here.
package com.amazon.device.ads;

public interface DTBAdBaseInterstitialListener {
}
