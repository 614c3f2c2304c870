package com.kwai.network.core;

/**
 * A gradient's colour stops: the stop positions and their colours, one of each per stop
 * (GradientFill draws them; ArrayPairEvaluator blends two sets of them).
 */
public class FloatArrayPair {
    public final float[] positions;
    public final int[] colors;

    public FloatArrayPair(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public int size() {
        return colors.length;
    }
}
