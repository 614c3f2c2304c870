/*
 * Interpolates keyframes of ScaleValue: a value callback may supply the result, and otherwise each
 * axis is interpolated on its own by the keyframe fraction.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.List;

public class ShapeValueEvaluator extends BaseEvaluator {
    public ShapeValueEvaluator(List list) {
        super(list);
    }

    @Override
    public Object getValue(KeyframeValue keyframe, float fraction) {
        ScaleValue endScale;
        Object start = keyframe.startValue;
        // A keyframe missing either endpoint throws IllegalStateException instead of
        // interpolating.
        if (start == null || (endScale = (ScaleValue) keyframe.endValue) == null) {
            throw new IllegalStateException(StringDecoder.decode(13627));
        }
        ScaleValue startScale = (ScaleValue) start;
        LottieValueCallback<ScaleValue> valueCallback = this.valueCallback;
        if (valueCallback != null) {
            ScaleValue callbackValue = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame.floatValue(), startScale, endScale, fraction, getLinearCurrentKeyframeProgress(), this.progress);
            // A null from the callback falls back to the built-in interpolation.
            if (callbackValue != null) {
                return callbackValue;
            }
        }
        // Each axis goes to ValueHelper.lerp with the same fraction, and a new ScaleValue is built
        // on every call.
        return new ScaleValue(ValueHelper.lerp(startScale.scaleX, endScale.scaleX, fraction), ValueHelper.lerp(startScale.scaleY, endScale.scaleY, fraction));
    }
}
