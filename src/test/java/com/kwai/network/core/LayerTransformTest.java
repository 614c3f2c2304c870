package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A layer's transform moves its anchor point onto its position, scaled about the anchor; the layer animates every part of it. */
@RunWith(RobolectricTestRunner.class)
public class LayerTransformTest {
    private static AnimatablePosition point(float x, float y) {
        return new AnimatablePosition(Collections.singletonList(new KeyframeValue<>(new PointF(x, y))));
    }

    @Test
    public void theAnchorLandsOnThePositionAndTheLayerAnimatesEachPart() {
        TransformSpec spec = new TransformSpec(point(5f, 5f), point(100f, 50f),
                new AnimatableScale(new ScaleValue(2f, 2f)),
                new AnimatableFloat(Collections.singletonList(new KeyframeValue<>(0f))),
                new AnimatableInteger(Collections.singletonList(new KeyframeValue<>(100))), null, null);
        AnimatableTransform transform = new AnimatableTransform(spec);

        Matrix matrix = transform.getMatrix();
        float[] points = {5f, 5f, 6f, 5f};
        matrix.mapPoints(points);
        assertEquals(100f, points[0], 0.01f);
        assertEquals(50f, points[1], 0.01f);
        assertEquals(102f, points[2], 0.01f);

        SolidLayerData data = new SolidLayerData();
        data.transform = spec;
        BaseLayer layer = new SolidColorLayer(new CompositionDrawable(), data);
        assertEquals(5, layer.animations.size());
        assertTrue(layer.animations.contains(layer.transform.position));
    }

    @Test
    public void aLayerTakesItsNearestParentsTransformFirst() {
        BaseLayer top = layer(2f, 0f);
        BaseLayer parent = layer(1f, 10f);
        BaseLayer child = layer(1f, 0f);
        parent.setParentLayer(top);
        child.setParentLayer(parent);
        child.draw(new Canvas(), new Matrix(), 255);
        float[] origin = {0f, 0f};
        child.matrix.mapPoints(origin);
        // Moved 10 by its parent, then doubled by the top layer.
        assertEquals(20f, origin[0], 0.01f);
    }

    private static BaseLayer layer(float scale, float x) {
        SolidLayerData data = new SolidLayerData();
        data.transform = new TransformSpec(point(0f, 0f), point(x, 0f), new AnimatableScale(new ScaleValue(scale, scale)),
                new AnimatableFloat(Collections.singletonList(new KeyframeValue<>(0f))),
                new AnimatableInteger(Collections.singletonList(new KeyframeValue<>(100))), null, null);
        return new SolidColorLayer(new CompositionDrawable(), data);
    }
}
