package com.brilano.sdk.core.common.ads.banner.api;

/**
 * A view that shows a banner ad (the splash banner wrapper; the mixed-format splash adds such a
 * view to its container).
 */
public interface AdBannerView {
}
