// Stand-in for Digital Turbine FairBid's placements handler (not served).
package com.fyber.fairbid.sdk.placements;

public class PlacementsHandler {
}
