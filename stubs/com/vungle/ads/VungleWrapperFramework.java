/*
 * STAND-IN for Vungle (Liftoff Monetize) VungleWrapperFramework: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

/** The mediation framework that wraps the network, named at start-up. */
public enum VungleWrapperFramework {
    vunglehbs
}
