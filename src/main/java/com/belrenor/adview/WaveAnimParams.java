package com.belrenor.adview;

/**
 * One frame of the guide-to-click wave: its centre in the wave view's coordinates and its size
 * (a scale for the simple guide, a radius in px for the V1/V2 guides), as the guide animators
 * compute them.
 */
public final class WaveAnimParams {
    public final float x;
    public final float y;
    public final float size;

    public WaveAnimParams(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
