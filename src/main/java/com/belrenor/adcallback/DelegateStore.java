package com.belrenor.adcallback;

import java.util.concurrent.ConcurrentHashMap;

/** The activity delegates of the ads being shown, by request key (put before the ad activity starts, removed on close). */
public final class DelegateStore {
    public final ConcurrentHashMap<String, AdActivityDelegate> delegates = new ConcurrentHashMap<>();
}
