package com.kwai.network.core;

import android.graphics.PointF;

/**
 * One point keyframe of a motion path (ViewUtils.parseShapes): the parsed keyframe's points,
 * easing and frames, with the path tangents it was given.
 */
public class KeyframeWrapper extends KeyframeValue<PointF> {

    public KeyframeWrapper(AnimationComposition composition, KeyframeValue<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        this.inTangent = keyframe.inTangent;
        this.outTangent = keyframe.outTangent;
    }
}
