/*
 * Produces an integer between two keyframe values, letting a value callback override the result
 * first.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.List;

public class IntegerEvaluator extends BaseEvaluator {
    public IntegerEvaluator(List list) {
        super(list);
    }

    @Override
    public Object getValue(KeyframeValue keyFrame, float f10) {
        // Both ends must be set; a missing one throws IllegalStateException.
        if (keyFrame.startValue == null || keyFrame.endValue == null) {
            throw new IllegalStateException(StringDecoder.decrypt(13627));
        }
        LottieValueCallback lottieValueCallback = this.valueCallback;
        Integer value;
        if (lottieValueCallback != null) {
            // A null callback result falls through to the built-in calculation below.
            value = (Integer) lottieValueCallback.getValue(keyFrame.startFrame, keyFrame.endFrame.floatValue(), keyFrame.startValue, keyFrame.endValue, f10, getLinearCurrentKeyframeProgress(), progress);
            if (value != null) {
                return value;
            }
        }
        // linear interpolation between the start and end values
        int startValue = (Integer) keyFrame.startValue;
        // The int cast truncates toward zero: start 10, end 20 and f10 0.25 give 12.5, which is
        // stored as 12.
        value = (int) (f10 * (((Integer) keyFrame.endValue).intValue() - startValue) + startValue);
        return value;
    }
}
