package com.fyber.inneractive.sdk.cache.session;

import com.fyber.inneractive.sdk.cache.session.enums.SessionType;

import java.util.LinkedHashMap;

/**
 * Session counters per type, in insertion order. A type other than NONE that has no counter yet
 * gets an empty one when it is first read.
 */
public final class CounterMap extends LinkedHashMap {
    @Override
    public Object get(Object key) {
        Object counter = super.get(key);
        if (counter == null && key instanceof SessionType && key != SessionType.NONE) {
            counter = new SessionCounter(0, 0, 0, System.currentTimeMillis());
            put(key, counter);
        }
        return counter;
    }
}
