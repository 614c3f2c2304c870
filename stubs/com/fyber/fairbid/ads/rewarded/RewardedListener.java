// Stand-in for Digital Turbine FairBid's rewarded listener (not served); nothing calls its members here.
package com.fyber.fairbid.ads.rewarded;

public interface RewardedListener {
}
