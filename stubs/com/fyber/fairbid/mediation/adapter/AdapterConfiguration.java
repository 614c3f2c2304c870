// Stand-in for Digital Turbine FairBid's AdapterConfiguration (not served).
package com.fyber.fairbid.mediation.adapter;

public class AdapterConfiguration {
}
