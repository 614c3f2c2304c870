// Stand-in for com.ironsource.mediationsdk.IronSource (LevelPlay's SDK entry, not served): the ad-quality SDK only checks that the class is present.
package com.ironsource.mediationsdk;

public class IronSource {
}
