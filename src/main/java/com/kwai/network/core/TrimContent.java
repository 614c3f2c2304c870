package com.kwai.network.core;

/**
 * A shape's trim: the start and end (percent of the path length) and the offset (degrees) of the
 * part of a path that is drawn, as PathUtils.trimPathByConfig reads them; PolygonContent keeps the
 * one listed before it (written from those callers).
 */
public class TrimContent {
    public final BaseKeyframeAnimation<?, Float> startValue;
    public final BaseKeyframeAnimation<?, Float> endValue;
    public final BaseKeyframeAnimation<?, Float> offsetValue;

    public TrimContent(BaseKeyframeAnimation<?, Float> startValue, BaseKeyframeAnimation<?, Float> endValue,
                       BaseKeyframeAnimation<?, Float> offsetValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.offsetValue = offsetValue;
    }
}
