package com.kwai.network.core;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A gradient's stops, given as one array of numbers: first colorCount colour stops (position, red, green, blue, each
 * from 0 to 1), then optional opacity stops (position, opacity). Each colour stop takes the opacity that the opacity
 * stops give at its position (linear between them); without opacity stops the colours are opaque. Not scaled.
 */
public class GradientColorParser implements ValueParser<FloatArrayPair> {
    public final int colorCount;

    public GradientColorParser(int colorCount) {
        this.colorCount = colorCount;
    }

    @Override
    public FloatArrayPair parse(JsonReader reader, float scale) throws IOException {
        // A static value's array was opened by the keyframe list; a keyframe's own array is opened here.
        boolean open = reader.peek() == JsonToken.BEGIN_ARRAY;
        if (open) {
            reader.beginArray();
        }
        List<Float> values = new ArrayList<>();
        while (reader.hasNext()) {
            values.add((float) reader.nextDouble());
        }
        if (open) {
            reader.endArray();
        }
        int count = Math.min(colorCount, values.size() / 4);
        float[] positions = new float[count];
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            positions[i] = values.get(i * 4);
            colors[i] = Color.argb(255, (int) (values.get(i * 4 + 1) * 255), (int) (values.get(i * 4 + 2) * 255),
                    (int) (values.get(i * 4 + 3) * 255));
        }
        int opacityStart = count * 4;
        int opacityCount = (values.size() - opacityStart) / 2;
        if (opacityCount > 0) {
            for (int i = 0; i < count; i++) {
                float opacity = opacityAt(values, opacityStart, opacityCount, positions[i]);
                colors[i] = (Math.round(opacity * 255) << 24) | (colors[i] & 0xffffff);
            }
        }
        return new FloatArrayPair(positions, colors);
    }

    /** The opacity stops' value at a position: the nearest stop's outside them, linear between two. */
    private static float opacityAt(List<Float> values, int start, int count, float position) {
        for (int i = 0; i < count; i++) {
            float stop = values.get(start + i * 2);
            if (position <= stop) {
                if (i == 0) {
                    return values.get(start + 1);
                }
                float previous = values.get(start + i * 2 - 2);
                float fraction = stop == previous ? 1f : (position - previous) / (stop - previous);
                return ValueHelper.lerp(values.get(start + i * 2 - 1), values.get(start + i * 2 + 1), fraction);
            }
        }
        return values.get(start + count * 2 - 1);
    }
}
