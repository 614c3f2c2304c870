package com.kwai.network.core;

/** Where an animated property stands at one frame: its keyframe's frames and values and the progress within it. */
public class FrameInfo {
    public final float startFrame;
    public final float endFrame;
    public final Object startValue;
    public final Object endValue;
    public final float linearKeyframeProgress;
    public final float interpolatedKeyframeProgress;
    public final float overallProgress;

    public FrameInfo(float startFrame, float endFrame, Object startValue, Object endValue, float linearKeyframeProgress,
                     float interpolatedKeyframeProgress, float overallProgress) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.linearKeyframeProgress = linearKeyframeProgress;
        this.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        this.overallProgress = overallProgress;
    }
}
