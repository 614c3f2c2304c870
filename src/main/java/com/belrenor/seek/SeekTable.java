/*
 * Seek index over parallel arrays, where entry i has a size, a byte position, an offset and a
 * time. seekPoints binary-searches the times to find the entry at or before a target and pairs it
 * with the next entry when the target lies between them. timesUs must be sorted ascending, as
 * Arrays.binarySearch requires. positions, offsets and timesUs need at least as many entries as
 * sizes.
 */
package com.belrenor.seek;

import com.StringDecoder;

import java.util.Arrays;

public final class SeekTable implements SeekSource {
    public final long[] timesUs;
    public final long durationUs;
    public final long[] offsets;
    public final int count;
    public final int[] sizes;
    public final long[] positions;

    public SeekTable(int[] sizes, long[] positions, long[] offsets, long[] timesUs) {
        this.sizes = sizes;
        this.positions = positions;
        this.offsets = offsets;
        this.timesUs = timesUs;
        // The entry count comes from sizes alone.
        count = sizes.length;
        if (count > 0) {
            // Duration is the last offset plus the last time; for example, 5,000 and 2,000,000
            // give 2,005,000. No entries give 0.
            durationUs = offsets[count-1] + timesUs[count-1];
        } else {
            durationUs = 0;
        }
    }

    @Override
    public boolean isSeekable() {
        // Every table reports itself seekable, including an empty one.
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekRange seekPoints(long timeUs) {
        // last entry at or before timeUs; among equal times the first one
        int targetSampleIndex = Arrays.binarySearch(timesUs, timeUs);
        if (targetSampleIndex >= 0) {
            while (targetSampleIndex > 0 && timesUs[targetSampleIndex - 1] == timeUs) {
                targetSampleIndex--;
            }
        } else {
            // A miss returns -(insertion point) - 1, so -(r + 2) is the entry before the insertion
            // point. Example: times {0, 1000, 2000} with target 1500 give r = -3, so the index is
            // 1.
            targetSampleIndex = -(targetSampleIndex + 2);
        }
        // A target before the first time gives -1, which is raised to 0. Entry 0 must therefore
        // exist.
        targetSampleIndex = Math.max(0, targetSampleIndex);
        SeekPoint seekPoint = new SeekPoint(timesUs[targetSampleIndex], positions[targetSampleIndex]);

        // An exact hit, a target before the first entry or the last entry gives a one-point range.
        // Otherwise, for example with target 1500, the range runs from 1000 to 2000.
        if (seekPoint.timeUs >= timeUs || targetSampleIndex == count - 1) {
            return new SeekRange(seekPoint, seekPoint);
        } else {
            return new SeekRange(seekPoint,
                    new SeekPoint(timesUs[targetSampleIndex + 1], positions[targetSampleIndex + 1]));
        }
    }

    @Override
    public String toString() {
        // Lists the count and all four arrays between decoded labels.
        return StringDecoder.decode(23203) + count + StringDecoder.decode(23204) + Arrays.toString(sizes)
                + StringDecoder.decode(23205) + Arrays.toString(positions)
                + StringDecoder.decode(23206) + Arrays.toString(timesUs)
                + StringDecoder.decode(23207) + Arrays.toString(offsets) + StringDecoder.decode(323);
    }
}
