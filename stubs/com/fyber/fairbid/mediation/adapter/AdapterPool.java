// Stand-in for Digital Turbine FairBid's AdapterPool (not served).
package com.fyber.fairbid.mediation.adapter;

public class AdapterPool {
}
