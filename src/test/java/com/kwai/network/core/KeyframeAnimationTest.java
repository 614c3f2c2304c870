package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.util.JsonReader;
import android.view.animation.LinearInterpolator;

import java.io.StringReader;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An animated number follows its keyframe's ends as the animation's progress moves, and a keyframe
 * without an end value fails; an animation colour given as 0..1 fractions is read as an opaque colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeyframeAnimationTest {
    @Test
    public void floatValueFollowsProgressBetweenKeyframeEnds() {
        BaseKeyframeAnimation<Float, Float> animation = new AnimatableFloat(Collections.singletonList(
                new KeyframeValue<>(null, 2f, 6f, new LinearInterpolator(), 0f, 10f))).createAnimation();
        animation.setProgress(0.25f);
        assertEquals(3f, animation.getCurrentValue(), 0.0001f);
        animation.setProgress(1f);
        assertEquals(6f, animation.getCurrentValue(), 0.0001f);

        BaseKeyframeAnimation<Float, Float> broken = new AnimatableFloat(Collections.singletonList(
                new KeyframeValue<Float>(null, 2f, null, new LinearInterpolator(), 0f, 10f))).createAnimation();
        assertThrows(IllegalStateException.class, broken::getCurrentValue);
    }

    @Test
    public void gradientStopsBlendPositionsAndColoursAndNeedTheSameStopCount() {
        FloatArrayPair from = new FloatArrayPair(new float[] {0f, 1f}, new int[] {Color.BLACK, Color.RED});
        FloatArrayPair to = new FloatArrayPair(new float[] {0.5f, 1f}, new int[] {Color.WHITE, Color.RED});
        ArrayPairEvaluator animation = new ArrayPairEvaluator(Collections.singletonList(
                new KeyframeValue<>(null, from, to, new LinearInterpolator(), 0f, 10f)));
        animation.setProgress(0.5f);
        FloatArrayPair value = (FloatArrayPair) animation.getCurrentValue();
        assertEquals(0.25f, value.positions[0], 0.0001f);
        assertEquals(Color.RED, value.colors[1]);
        int grey = Color.red(value.colors[0]);
        assertTrue(grey > 0 && grey < 255 && Color.blue(value.colors[0]) == grey);

        FloatArrayPair three = new FloatArrayPair(new float[3], new int[3]);
        ArrayPairEvaluator mismatched = new ArrayPairEvaluator(Collections.singletonList(
                new KeyframeValue<>(null, from, three, new LinearInterpolator(), 0f, 10f)));
        assertThrows(IllegalArgumentException.class, mismatched::getCurrentValue);
    }

    @Test
    public void textStyleReaderConsumesItsWholeObjectAndSkipsUnknownKeys() throws Exception {
        JsonReader reader = new JsonReader(new StringReader("[{\"other\": [1, {\"a\": 2}]}, 7]"));
        reader.beginArray();
        TextStyleData style = TextStyleJsonReader.INSTANCE.parse(reader, 1f);
        assertTrue(style.fontNormal);
        assertEquals(7, reader.nextInt());
    }

    @Test
    public void colourFractionsAreReadAsOpaqueColour() throws Exception {
        JsonReader reader = new JsonReader(new StringReader("[1, 0.5, 0, 0.2]"));
        assertEquals(Color.argb(255, 255, 127, 0), (int) ColorParser.INSTANCE.parse(reader, 1f));
    }
}
