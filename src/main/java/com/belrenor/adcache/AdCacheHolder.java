package com.belrenor.adcache;

/**
 * The shared holder the bid callback (activation.BidCallback) creates on first use, with a second
 * check under the class lock.
 */
public final class AdCacheHolder {
    public static volatile AdCacheHolder instance;
}
