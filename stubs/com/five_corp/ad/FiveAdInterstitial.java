// Stand-in for the Five ad SDK's FiveAdInterstitial (not served).
package com.five_corp.ad;

public class FiveAdInterstitial extends FiveAdBase {
    public FiveAdInterstitial(String slotId) {
        super(slotId);
    }
}
