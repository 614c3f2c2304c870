// Stand-in for the Five ad SDK's custom-layout (native) ad (not served): its advertiser's name.
package com.five_corp.ad;

public class FiveAdCustomLayout extends FiveAdBase {
    private final String advertiserName;

    public FiveAdCustomLayout(String slotId, String advertiserName) {
        super(slotId);
        this.advertiserName = advertiserName;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }
}
