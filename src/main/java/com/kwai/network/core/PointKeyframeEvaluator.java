package com.kwai.network.core;

import android.graphics.PointF;

import com.StringDecoder;

import java.util.List;

/** Plays point keyframes: x and y move in a straight line from a keyframe's start to its end point. */
public class PointKeyframeEvaluator extends BaseEvaluator<PointF> {
    public final PointF point = new PointF();

    public PointKeyframeEvaluator(List<? extends KeyframeValue<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(KeyframeValue<PointF> keyframe, float fraction) {
        PointF start = keyframe.startValue;
        PointF end = keyframe.endValue;
        if (start == null || end == null) {
            throw new IllegalStateException(StringDecoder.decode(13627));
        }
        if (valueCallback != null) {
            PointF value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame.floatValue(), start, end, fraction, getLinearCurrentKeyframeProgress(), progress);
            if (value != null) {
                return value;
            }
        }
        point.set(start.x + fraction * (end.x - start.x), start.y + fraction * (end.y - start.y));
        return point;
    }
}
