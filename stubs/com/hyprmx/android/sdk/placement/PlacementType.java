// Stand-in for com.hyprmx.android.sdk.placement.PlacementType (HyprMX's placement types, not served): the ad-quality SDK only checks that the class is present.
package com.hyprmx.android.sdk.placement;

public enum PlacementType {
}
