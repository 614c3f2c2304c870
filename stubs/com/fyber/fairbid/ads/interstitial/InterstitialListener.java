// Stand-in for Digital Turbine FairBid's interstitial listener (not served); nothing calls its members here.
package com.fyber.fairbid.ads.interstitial;

public interface InterstitialListener {
}
