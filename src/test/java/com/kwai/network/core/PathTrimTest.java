package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shape's trim keeps the part of its path between start and end, shifted by the offset and wrapped around the path's length. */
@RunWith(RobolectricTestRunner.class)
public class PathTrimTest {
    @Test
    public void anOffsetPastTheEndWrapsTheKeptPart() {
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.lineTo(100f, 0f);

        PathUtils.trimPath(path, 0.2f, 0.5f, 0.9f);

        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(10f, bounds.left, 0.5f);
        assertEquals(40f, bounds.right, 0.5f);
    }
}
