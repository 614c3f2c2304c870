// Stand-in for the Five ad SDK's FiveAdVideoReward (not served).
package com.five_corp.ad;

public class FiveAdVideoReward extends FiveAdBase {
    public FiveAdVideoReward(String slotId) {
        super(slotId);
    }
}
