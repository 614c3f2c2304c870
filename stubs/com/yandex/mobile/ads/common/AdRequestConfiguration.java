// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.common, not served): what a full-screen ad
// load asks for: the ad unit and, for a bid, its bidding data.
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {
    private final String adUnitId;
    private final String biddingData;

    private AdRequestConfiguration(String adUnitId, String biddingData) {
        this.adUnitId = adUnitId;
        this.biddingData = biddingData;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getBiddingData() {
        return biddingData;
    }

    public static class Builder {
        private final String adUnitId;
        private String biddingData;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setBiddingData(String biddingData) {
            this.biddingData = biddingData;
            return this;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId, biddingData);
        }
    }
}
