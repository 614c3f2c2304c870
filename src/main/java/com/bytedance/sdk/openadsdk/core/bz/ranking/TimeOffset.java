/*
 * Tracker item placed at a millisecond offset, ordered by that offset through Comparable and
 * checked against a playback time with isBefore. parseOffset turns a three-part text time into the
 * millisecond value such items use, and returns Integer.MIN_VALUE as the sentinel for any text it
 * cannot read. The public constructor and the Builder both create items, and the Builder's items
 * always start enabled.
 */
package com.bytedance.sdk.openadsdk.core.bz.ranking;

import android.text.TextUtils;

import com.SigL360;

public class TimeOffset extends TrackerItem implements Comparable {

    public long offset;

    public TimeOffset(long offset, String url, Source source, Boolean disabled) {
        super(url, source, disabled);
        this.offset = offset;
    }

    // Parses a three-part hours, minutes, seconds offset into milliseconds;
    // returns Integer.MIN_VALUE when it cannot be parsed.
    public static int parseOffset(String offset) {
        if (TextUtils.isEmpty(offset)) {
            return Integer.MIN_VALUE;
        }
        String[] split = offset.split(SigL360.d(1126));
        // Any other number of parts, including a single part with no separator, falls through to
        // the sentinel.
        if (split.length == 3) {
            try {
                int hours = Integer.parseInt(split[0]);
                int minutes = Integer.parseInt(split[1]);
                float secs = Float.parseFloat(split[2]);
                // Parts 1, 2 and 3.5 give (3600 + 120) * 1000 + 3500 = 3723500. Fractional seconds
                // are kept to the millisecond before the result is cast to int.
                return (int) ((hours * 3600 + minutes * 60) * 1000 + secs * 1000);
            } catch (Throwable t) {
                return Integer.MIN_VALUE;
            }
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public int compareTo(Object o) {
        return compareOffset((TimeOffset) o);
    }

    public int compareOffset(TimeOffset o) {
        // A null argument ranks lower and gives 1. The long offsets are compared directly, so 1000
        // against 2000 gives -1.
        return o == null || offset > o.offset ? 1
                : offset < o.offset ? -1 : 0;
    }

    public long getOffset() {
        return offset;
    }

    /**
     * The offset counts as reached when it is less than or equal to time. A disabled item is never
     * reported as reached.
     */
    public boolean isBefore(long time) {
        return offset <= time && !isDisabled();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static class Builder {
        private final String url;
        private final long offset;
        private Source source = Source.DEFAULT;

        public Builder(String url, long offset) {
            this.url = url;
            this.offset = offset;
        }

        public TimeOffset build() {
            // The item is always created enabled, with the builder's default source.
            return new TimeOffset(offset, url, source, false);
        }
    }
}
