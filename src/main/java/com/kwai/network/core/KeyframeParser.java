package com.kwai.network.core;

import android.graphics.PointF;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import java.io.IOException;

/**
 * Reads one keyframe of an animation description: a static value, or an animated keyframe with
 * its start frame, start and end values, easing control points, hold flag and path tangents.
 * The keyframe keys are nowhere in the tree: they are the project's own values (the common
 * animation JSON names).
 */
public final class KeyframeParser {
    private static final Interpolator LINEAR = new LinearInterpolator();

    private KeyframeParser() {
    }

    public static <T> KeyframeValue<T> parse(JsonReader reader, AnimationComposition composition, float scale,
                                             ValueParser<T> parser, boolean animated) throws IOException {
        if (!animated) {
            return new KeyframeValue<>(parser.parse(reader, scale));
        }
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;
        PointF easeOut = null;
        PointF easeIn = null;
        boolean hold = false;
        PointF outTangent = null;
        PointF inTangent = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t": startFrame = (float) reader.nextDouble(); break;
                case "s": startValue = parser.parse(reader, scale); break;
                case "e": endValue = parser.parse(reader, scale); break;
                case "o": easeOut = ValueHelper.parsePoint(reader, 1f); break;
                case "i": easeIn = ValueHelper.parsePoint(reader, 1f); break;
                case "h": hold = reader.nextInt() == 1; break;
                case "to": outTangent = ValueHelper.parsePoint(reader, scale); break;
                case "ti": inTangent = ValueHelper.parsePoint(reader, scale); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        Interpolator interpolator;
        if (hold) {
            // A held keyframe keeps its start value until the next keyframe.
            endValue = startValue;
            interpolator = LINEAR;
        } else if (easeOut != null && easeIn != null) {
            interpolator = PathInterpolatorCompat.create(clamp(easeOut.x), easeOut.y, clamp(easeIn.x), easeIn.y);
        } else {
            interpolator = LINEAR;
        }
        KeyframeValue<T> keyframe = new KeyframeValue<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.outTangent = outTangent;
        keyframe.inTangent = inTangent;
        return keyframe;
    }

    /** Easing x values outside 0..1 make no curve. */
    private static float clamp(float x) {
        return Math.max(0f, Math.min(1f, x));
    }
}
