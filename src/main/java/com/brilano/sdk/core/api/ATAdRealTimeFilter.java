package com.brilano.sdk.core.api;

/**
 * The app's real-time limits on ad loads. The longest wait for bidding results is unset (null)
 * until the app gives one; PlacementAdManager then falls back to the placement's bid timeout.
 */
public class ATAdRealTimeFilter {
    private static final ATAdRealTimeFilter INSTANCE = new ATAdRealTimeFilter();

    private Long biddingWaitMaxTime;

    public static ATAdRealTimeFilter getInstance() {
        return INSTANCE;
    }

    public Long getBiddingWaitMaxTime() {
        return biddingWaitMaxTime;
    }
}
