package com.brilano.sdk.core.placementstat.model;

import android.text.TextUtils;

import com.brilano.sdk.core.config.RetryPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One placement's cached statistics in PlacementStatStore: the retry policy they were loaded
 * under, the stat loaded per result code (-1 for all codes), how often each cached stat was
 * served again, and the records added since the load.
 */
public final class PlacementCounterEntry {
    private RetryPolicy policy;
    private final Map<Integer, StatItem> stats = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> hits = new ConcurrentHashMap<>();
    private final List<PlacementStatRecord> records = new ArrayList<>();

    public void setPolicy(RetryPolicy policy) {
        this.policy = policy;
    }

    /**
     * True when the given policy defines the same window and attempts as the one this entry was
     * loaded under.
     */
    public boolean matchesPolicy(RetryPolicy other) {
        if (policy == other) {
            return true;
        }
        if (policy == null || other == null) {
            return false;
        }
        return policy.getAttempts() == other.getAttempts()
                && policy.getDelay() == other.getDelay()
                && policy.getRetries() == other.getRetries()
                && policy.getLimit() == other.getLimit()
                && TextUtils.equals(policy.getCodesJson(), other.getCodesJson());
    }

    public StatItem getCached(int key) {
        return stats.get(key);
    }

    public void putStat(int key, StatItem stat) {
        if (stat == null) {
            stats.remove(key);
        } else {
            stats.put(key, stat);
        }
    }

    public StatItem getStat(int key) {
        return stats.get(key);
    }

    /** Counts one more use of the cached stat for this result code. */
    public void increment(int resultCode) {
        Integer count = hits.get(resultCode);
        hits.put(resultCode, count == null ? 1 : count + 1);
    }

    public synchronized void addRecord(PlacementStatRecord record) {
        if (record != null) {
            records.add(record);
        }
    }
}
