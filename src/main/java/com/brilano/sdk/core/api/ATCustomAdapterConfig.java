package com.brilano.sdk.core.api;

/**
 * The app's settings for one custom adapter class (SdkCore.putCustomAdapterConfig): AdUnitParser
 * lets them override the offer's real-time bid flag, ad cache time and loss notice position.
 */
public class ATCustomAdapterConfig {
    private boolean realTimeBidSwitch;
    private long adCacheTime;
    private int lossNoticePosition;

    public boolean isRealTimeBidSwitch() {
        return realTimeBidSwitch;
    }

    public long getAdCacheTime() {
        return adCacheTime;
    }

    public int getLossNoticePostion() {
        return lossNoticePosition;
    }
}
