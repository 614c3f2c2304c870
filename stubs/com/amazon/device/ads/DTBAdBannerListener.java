// Stand-in for Amazon Publisher Services' DTBAdBannerListener (not served); nothing calls its members here.
package com.amazon.device.ads;

public interface DTBAdBannerListener {
}
