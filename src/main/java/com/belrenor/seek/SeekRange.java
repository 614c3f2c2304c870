/*
 * Pairs a start and an end SeekPoint with value equality and a combined hash. SeekTable builds
 * these with both ends set to the same point when only one entry applies. toString then prints
 * that point once.
 */
package com.belrenor.seek;

import com.StringDecoder;
import com.belrenor.text.StringFormatter;

/**
 * 搜索范围
 */
public final class SeekRange {
	
    /**
     * Start of the range.
     */
    public final SeekPoint start;
    /**
     * End of the range.
     */
    public final SeekPoint end;

    /**
     * @param start Start of the range.
     * @param end End of the range.
     */
    public SeekRange(SeekPoint start, SeekPoint end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SeekRange seekRange = (SeekRange) other;
        // Both ends must be non-null, because equals and hashCode call into them directly.
        return start.equals(seekRange.start) && end.equals(seekRange.end);
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme as SeekPoint, so ranges with the same two points hash equally.
        int result = start.hashCode();
        result = 31 * result + end.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The end, with its decoded separator, is appended only when it differs from the start.
        return StringFormatter.appendAndBuild(new StringBuilder(StringDecoder.decode(822)).append(start), 
                start.equals(end) ? "" : new StringBuilder(StringDecoder.decode(18)).append(end).toString(),
                        StringDecoder.decode(824));
    }

}
