/*
 * Orders slow-motion segments with the Segment class's own BY_START_THEN_END_THEN_DIVISOR
 * comparator, as a raw Comparator.
 */
package evbelor.vfito;

import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import java.util.Comparator;

public final class SegmentComparator implements Comparator {
    public SegmentComparator() {}

    @Override
    public final int compare(Object obj, Object obj2) {
        SlowMotionData.Segment segment = (SlowMotionData.Segment) obj2;
        // Both segments are passed in their original order, so the sign of the result is not
        // flipped.
        return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) obj, segment);
    }

    public SegmentComparator(int i) {}
}
