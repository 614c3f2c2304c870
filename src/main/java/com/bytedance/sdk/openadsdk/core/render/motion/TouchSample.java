package com.bytedance.sdk.openadsdk.core.render.motion;

/** One touch of a click's record (DynamicVideoView.onTouch): how it moved (0 down, 1 drag, 2 move, -1 up), its size, pressure and time. */
public class TouchSample {
    public final int type;
    public final float size;
    public final float pressure;
    public final long time;

    public TouchSample(int type, float size, float pressure, long time) {
        this.type = type;
        this.size = size;
        this.pressure = pressure;
        this.time = time;
    }
}
