// Stand-in for Digital Turbine FairBid's show options (not served).
package com.fyber.fairbid.ads;

public class ShowOptions {
}
