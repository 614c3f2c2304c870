/*
 * STAND-IN for Vungle (Liftoff Monetize) BannerAdListener: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

public interface BannerAdListener extends BaseAdListener {
}
