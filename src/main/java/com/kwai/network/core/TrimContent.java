package com.kwai.network.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape's trim: the start and end (percent of the path length) and the offset (degrees) of the
 * part of a path that is drawn, as PathUtils.trimPathByConfig reads them; PolygonContent keeps the
 * one listed before it that trims its group's paths together, and listens to it (written from those callers).
 * Nothing parses a trim yet, so no shape content is one.
 */
public class TrimContent {
    public final List<BaseKeyframeAnimation.Listener> listeners = new ArrayList<>();
    public TrimShape.TrimType type = TrimShape.TrimType.SIMULTANEOUSLY;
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
