/*
 * Layer that draws its shape list through a single ShapeGroup built from the layer data, and
 * passes bounds, drawing and key-path resolution on to that group.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.StringDecoder;

import java.util.Collections;
import java.util.List;

public class ShapeLayerRenderer extends BaseLayer {
    public final ShapeGroup contentGroup;

    public ShapeLayerRenderer(CompositionDrawable drawable, SolidLayerData layerData) {
        super(drawable, layerData);
        List<ContentData> shapes = layerData.getShapes();
        this.contentGroup = new ShapeGroup(drawable, this, new ShapeGroupModel(StringDecoder.decode(7580), shapes));
        this.contentGroup.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void getBounds(RectF bounds, Matrix matrix) {
        this.boundsMatrix.set(matrix);
        // boundsMatrix is reset from the parent matrix on every call, then the layer transform is
        // pre-concatenated, so shape bounds are mapped by the layer's own transform before the
        // parent's.
        this.boundsMatrix.preConcat(this.transform.getMatrix());
        this.contentGroup.getBounds(bounds, this.boundsMatrix);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int alpha) {
        this.contentGroup.draw(canvas, matrix, alpha);
    }

    @Override
    public void resolveKeyPath(PathMatcher keyPath, int depth, List<PathMatcher> accumulator, PathMatcher currentPartialKeyPath) {
        this.contentGroup.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
