// Stand-in for net.pubnative.lite.sdk.HyBid (Verve HyBid's SDK entry, not served): the ad-quality SDK only checks that the class is present.
package net.pubnative.lite.sdk;

public class HyBid {
}
