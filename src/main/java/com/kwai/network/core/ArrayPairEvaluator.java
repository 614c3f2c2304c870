/*
 * Interpolates keyframe values made of a float position array and an int colour array with
 * matching indexes. Each frame is written into one result pair that the constructor allocates and
 * every call reuses.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.List;

import common.text.StringConcat;

public class ArrayPairEvaluator extends BaseEvaluator {

    public final FloatArrayPair result;

    public ArrayPairEvaluator(List keyframes) {
        super(keyframes);

        FloatArrayPair value = (FloatArrayPair) ((KeyframeValue)keyframes.get(0)).startValue;
        int len = value == null ? 0 : value.size();
        // The result length comes from the first keyframe's start value, or 0 when that value is
        // null. A keyframe list with no entries throws here.
        result = new FloatArrayPair(new float[len], new int[len]);
    }

    @Override
    public Object getValue(KeyframeValue keyframe, float f) {
        FloatArrayPair result = this.result;
        FloatArrayPair start = (FloatArrayPair) keyframe.startValue;
        FloatArrayPair end = (FloatArrayPair) keyframe.endValue;
        // Only the colour array lengths are compared. Pairs longer than the result arrays throw
        // ArrayIndexOutOfBoundsException in the loop.
        if (start.colors.length != end.colors.length) {
            throw new IllegalArgumentException(StringConcat.build(new StringBuilder(StringDecoder.decode(59821)).append(start.colors.length)
                    .append(StringDecoder.decode(36659)), end.colors.length, StringDecoder.decode(323)));
        }
        for (int i = 0; i < start.colors.length; i++) {
            result.positions[i] = ValueHelper.lerp(start.positions[i], end.positions[i], f);
            result.colors[i] = ValueHelper.interpolateInt(f, start.colors[i], end.colors[i]);
        }
        // Callers get the same object each time, so a result they keep changes on the next call.
        return this.result;
    }
}
