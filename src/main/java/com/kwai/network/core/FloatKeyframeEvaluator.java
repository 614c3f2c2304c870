/*
 * Computes a float keyframe value at a given fraction: a registered value callback may supply it,
 * otherwise the start and end floats are blended by ValueHelper.lerp.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.List;

public class FloatKeyframeEvaluator extends BaseEvaluator {
    public FloatKeyframeEvaluator(List list) {
        super(list);
    }

    @Override
    public Object getValue(KeyframeValue keyframeWrapper, float fraction) {
        Object startValue = keyframeWrapper.startValue;
        // Both ends must be set; a keyframe missing either throws IllegalStateException.
        if (startValue != null && keyframeWrapper.endValue != null) {
            LottieValueCallback lottieValueCallback = this.valueCallback;
            if (lottieValueCallback != null) {
                Float value = (Float) lottieValueCallback.getValue(keyframeWrapper.startFrame, keyframeWrapper.endFrame.floatValue(), keyframeWrapper.startValue, keyframeWrapper.endValue, fraction, getLinearCurrentKeyframeProgress(), progress);
                // A null answer from the callback falls back to interpolation, not to a default
                // value.
                if (value != null) {
                    return value;
                }
            }
            return Float.valueOf(ValueHelper.lerp(((Float) startValue).floatValue(), ((Float) keyframeWrapper.endValue).floatValue(), fraction));
        }
        throw new IllegalStateException(StringDecoder.decode(13627));
    }
}
