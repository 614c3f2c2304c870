package com.kwai.network.core;

import android.animation.ArgbEvaluator;

import com.StringDecoder;

import java.util.List;

/** Plays colour keyframes: each ARGB channel blends from a keyframe's start to its end colour. */
public class ColorKeyframeEvaluator extends BaseEvaluator<Integer> {
    public final ArgbEvaluator argb = new ArgbEvaluator();

    public ColorKeyframeEvaluator(List<? extends KeyframeValue<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(KeyframeValue<Integer> keyframe, float fraction) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException(StringDecoder.decode(13627));
        }
        if (valueCallback != null) {
            Integer value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame.floatValue(), keyframe.startValue, keyframe.endValue, fraction, getLinearCurrentKeyframeProgress(), progress);
            if (value != null) {
                return value;
            }
        }
        return (Integer) argb.evaluate(fraction, keyframe.startValue, keyframe.endValue);
    }
}
