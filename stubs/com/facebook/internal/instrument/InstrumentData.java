package com.facebook.internal.instrument;

/**
 * Stand-in for the Facebook SDK's instrument report (not served): a crash or error report ordered
 * by the time it was made.
 */
public final class InstrumentData implements Comparable<InstrumentData> {
    private final long timestamp;

    public InstrumentData(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(InstrumentData other) {
        return Long.compare(timestamp, other.timestamp);
    }
}
