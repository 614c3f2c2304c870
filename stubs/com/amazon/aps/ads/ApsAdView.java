// Stand-in for Amazon Publisher Services' ApsAdView (not served).
package com.amazon.aps.ads;

public class ApsAdView {
}
