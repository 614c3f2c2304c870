package com.brilano.sdk.core.common.config2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One key's (placement's or network's) counts for the current day and hour, with a counter per
 * ad source name. LimitManager rolls the day and hour forward and checks the caps against them.
 */
public final class ImpressionStats {
    public String key;
    public int type;
    public String day;
    public String hour;
    public int dayCount;
    public int hourCount;
    public int impressionCount;
    public int clickCount;
    public int requestCount;
    public int addCount;
    private final Map<String, ImpressionCounter> counters = new ConcurrentHashMap<>();

    /** The counter of one ad source name, created when first asked for, or null for a null name. */
    public ImpressionCounter getCounter(String name) {
        return name == null ? null : counters.computeIfAbsent(name, k -> new ImpressionCounter());
    }

    /** One ad source's requests and shows, in total and for the current day and hour. */
    public static final class ImpressionCounter {
        public String day;
        public String hour;
        public int dayCount;
        public int hourCount;
        public int requestCount;
        public int showCount;
    }
}
