/*
 * STAND-IN for Vungle (Liftoff Monetize) BidTokenCallback: the network is not rebuilt. A load answers loaded, a
 * play answers started, seen and ended, a rewarded play grants its reward. Members the mediation
 * layer calls only.
 */
package com.vungle.ads;

/** Hears the bidding token the network makes for a header-bidding request. */
public interface BidTokenCallback {
    void onBidTokenCollected(String token);

    void onBidTokenError(String error);
}
