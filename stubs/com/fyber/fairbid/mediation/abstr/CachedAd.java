// Stand-in for Digital Turbine FairBid's CachedAd (not served).
package com.fyber.fairbid.mediation.abstr;

public class CachedAd {
}
