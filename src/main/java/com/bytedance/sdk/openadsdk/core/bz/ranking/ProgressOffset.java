/*
 * Tracker item placed at a fractional progress offset, with a private constructor so instances
 * come only from the nested Builder. Comparable orders items by that offset, and isBefore tells
 * whether playback has reached the item.
 */
package com.bytedance.sdk.openadsdk.core.bz.ranking;

public class ProgressOffset extends TrackerItem implements Comparable {

    private final float offset;

    private ProgressOffset(float offset, String url, Source source2,
                    Boolean disabled) {
        super(url, source2, disabled);
        this.offset = offset;
    }

    @Override
    public int compareTo(Object o) {
        return compareOffset((ProgressOffset) o);
    }

    @Override
    public void disable() {
        super.disable();
    }

    /**
     * A null argument counts as smaller and gives 1. Otherwise the float offsets are compared, so
     * 0.25 against 0.5 gives -1 and equal offsets give 0.
     */
    public int compareOffset(ProgressOffset o) {
        return o == null || offset > o.offset ? 1
                : offset < o.offset ? -1 : 0;
    }

    /**
     * Equal counts as reached, so offset 0.5 at time 0.5 gives true. A disabled item never reports
     * as reached, whatever the time.
     */
    public boolean isBefore(float time) {
        return offset <= time && !isDisabled();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static class Builder {
        private final String url;
        private final float offset;
        private Source source = Source.DEFAULT;
        private boolean disabled = false;

        public Builder(String url, float offset) {
            this.url = url;
            this.offset = offset;
        }

        /**
         * The source and disabled flag come from the builder's field defaults, since this builder
         * has no setters for them.
         */
        public ProgressOffset build() {
            return new ProgressOffset(offset, url, source,
                    disabled);
        }
    }
}
