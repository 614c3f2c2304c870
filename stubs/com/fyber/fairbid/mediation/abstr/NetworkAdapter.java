// Stand-in for Digital Turbine FairBid's NetworkAdapter (not served).
package com.fyber.fairbid.mediation.abstr;

public class NetworkAdapter {
}
