// Stand-in for Amazon Publisher Services' DTBAdBaseBannerListener (not served); nothing calls its members here.
package com.amazon.device.ads;

public interface DTBAdBaseBannerListener {
}
