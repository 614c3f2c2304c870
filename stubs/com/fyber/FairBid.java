// Stand-in for Digital Turbine FairBid's SDK entry (not served): its start flag and its config.
package com.fyber;

public final class FairBid {
    private static volatile boolean started;

    private FairBid() {
    }

    public static boolean assertStarted() {
        return started;
    }

    public static final class AdsConfig {
        public final String appId;
        public final String store;

        public AdsConfig(String appId, String store) {
            this.appId = appId;
            this.store = store;
        }
    }
}
