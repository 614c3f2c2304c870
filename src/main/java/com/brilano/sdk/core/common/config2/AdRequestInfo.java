/*
 * Wraps one placement config together with the load parameters of a request. At construction it
 * fixes the skip flags, start time, unit type, expiry and retry count, plus a price and threshold
 * picked by the load type. Most other getters read the placement live on each call. canShowAd,
 * isSkippable and getThreshold pass their stored values through CachePolicy with the placement on
 * every read. getRemainingTime prefers the request's own deadline and caches the first result.
 */
package com.brilano.sdk.core.common.config2;

import android.os.SystemClock;

import com.SigL360;
import com.brilano.sdk.core.basead.adx.api.ATAdxSetting;
import com.brilano.sdk.core.common.config.CachePolicy;
import com.brilano.sdk.core.config.PlacementConfig;

public final class AdRequestInfo {

    private final String tag = SigL360.d(16570);

    private PlacementConfig adInfo;

    private boolean canSkip;

    private long startTime;

    private boolean skippable;

    private int price;

    private int threshold;

    private int unitType;

    private long expireTime;

    private int maxRetry;

    private AdLoadParams config;

    /**
     * Both arguments must be non-null, because the constructor reads cfg.loadType and calls
     * methods on config straight away.
     */
    public AdRequestInfo(AdLoadParams cfg, PlacementConfig config) {
        int goalType = cfg.loadType;
        this.config = cfg;
        adInfo = config;

        // Request types 8 and 16 never allow skipping
        boolean canSkip = true;
        // A placement in ADX network mode never allows skipping, whatever its skip switch says.
        if (!ATAdxSetting.getInstance().isAdxNetworkMode(config.getPlacementId())) {
            if (config.getSkipSwitch() != 1 || goalType == 8 || goalType == 16) {
                canSkip = false;
            }
        } else {
            canSkip = false;
        }

        this.canSkip = canSkip;
        startTime = config.getStartTime();
        // Unlike canSkip, this ignores ADX mode and load type: it is true only when the skip
        // switch is 1 and the skip mode is anything but 1.
        skippable = (config.getSkipMode() != 1 && config.getSkipSwitch() == 1) ? true : false;
        // Load type 9 takes the alternate price and threshold, and any other type takes the
        // regular ones.
        price = goalType == 9 ? config.getAlternatePrice() : config.getPrice();
        threshold = goalType == 9 ? config.getAlternateThreshold() : config.getThreshold();
        unitType = config.getUnitType();
        expireTime = config.getExpireTime();
        maxRetry = config.getMaxRetry();
        // -1 marks the remaining time as not yet computed. A computed value is clamped to zero or
        // more, so it never looks uncomputed again.
        cachedDelay = -1;
    }

    private long getCacheTime() {
        return adInfo.getCacheTime();
    }

    private long getExpireTime() {
        return expireTime;
    }

    private long getMaxRetry() {
        return maxRetry;
    }

    public final PlacementConfig getAdInfo() {
        return adInfo;
    }

    public final boolean canShowAd() {
        return CachePolicy.resolveFlag(adInfo, canSkip);
    }

    public final long getStartTime() {
        return startTime;
    }

    public final boolean isSkippable() {
        return CachePolicy.resolveFlag(adInfo, skippable);
    }

    /**
     * Unlike the threshold, the price is returned as stored, without going through CachePolicy.
     */
    public final int getPrice() {
        return price;
    }

    public final int getThreshold() {
        return CachePolicy.resolveValue(adInfo, threshold);
    }

    public final int getAdType() {
        return adInfo.getAdType();
    }

    public final long getWaitTime() {
        return adInfo.getWaitTime();
    }

    private long cachedDelay;

    // Computed once from the request deadline, then reused
    public final long getRemainingTime() {
        if (config.hasDeadline) {
            if (cachedDelay >= 0) {
                return cachedDelay;
            }
            // This is the deadline minus the time elapsed since the request, less 100 ms. For
            // example, a deadline of 5000 with the request at 1000 and now at 2500 gives 5000 -
            // 1500 - 100 = 3400, and later calls return that same value.
            cachedDelay = config.deadline - (SystemClock.elapsedRealtime() - config.requestElapsedTime) - 100;
            if (cachedDelay < 0) {
                cachedDelay = 0;
            }
            return cachedDelay;
        }
        // Without a deadline nothing is cached, and the placement is asked on every call.
        return adInfo.getRemainingTime();
    }

    public final int getLoadCount() {
        return adInfo.getLoadCount();
    }

    public final long getTimeout() {
        return adInfo.getTimeout();
    }

    public final long getDelay() {
        return adInfo.getDelay();
    }

    @Override
    public final String toString() {
        return SigL360.d(16571) + canSkip + SigL360.d(16572) + startTime + SigL360.d(16573) + skippable + SigL360.d(16574) + price + SigL360.d(16575) + threshold + SigL360.d(16576) + adInfo.getAdType() + '}';
    }

    public final long getFlag() {
        return adInfo.getFlag();
    }

    public final long getMaxCount() {
        return adInfo.getMaxCount();
    }

    public final boolean isReady() {
        return adInfo != null && adInfo.getReadyState() == 1;
    }

    public final int getUnitType() {
        return unitType;
    }

    /** The placement's floor prices (AdUnitBuilder hands them to the payload); 0 without a placement. */
    public double getFloorPrice() {
        return adInfo != null ? adInfo.getFloorPrice() : 0;
    }

    public double getFloorRmbPrice() {
        return adInfo != null ? adInfo.getFloorRmbPrice() : 0;
    }
}
