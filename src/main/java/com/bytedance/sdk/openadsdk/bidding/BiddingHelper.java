package com.bytedance.sdk.openadsdk.bidding;

/** The bidding part of the SDK: ready once the init has started it (init.SdkInitializer). */
public final class BiddingHelper {
    private static volatile boolean ready;

    private BiddingHelper() {
    }

    public static void init() {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }
}
