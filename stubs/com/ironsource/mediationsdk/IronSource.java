// Stand-in for com.ironsource.mediationsdk.IronSource (LevelPlay's SDK entry, not served): the ad-quality SDK only checks that the
// class is present; BidMachine's analytics adapter adds and removes its impression listener (no ad is shown here, so none is called).
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public class IronSource {
    public static void addImpressionDataListener(ImpressionDataListener listener) {
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
    }
}
