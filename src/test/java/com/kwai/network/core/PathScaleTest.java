package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A layer's strokes and glyphs scale with its parent: the parent matrix's scale, its translation left out. */
@RunWith(RobolectricTestRunner.class)
public class PathScaleTest {
    @Test
    public void theParentScaleIgnoresTranslation() {
        Matrix parent = new Matrix();
        parent.setScale(3f, 3f);
        parent.postTranslate(40f, -25f);

        assertEquals(3f, PathUtils.matrixScale(parent), 0.001f);
    }
}
