package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of an animation's drawn layers (text, image, solid, shape and composition layers), written from the
 * layers that extend it: it holds the layer's model and transform, plays its animations at a progress, draws the
 * layer under its parents' transforms and opacity (through a matte layer when it has one), and finds key paths by
 * the layer's name. AnimatableTransform.addAnimationsToLayer puts the transform's animations into its list.
 */
public abstract class BaseLayer implements PathElement, BaseKeyframeAnimation.Listener {
    public final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();
    public final Matrix matrix = new Matrix();
    public final Matrix boundsMatrix = new Matrix();
    public final Paint mattePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final CompositionDrawable drawable;
    public final SolidLayerData layerData;
    public final AnimatableTransform transform;
    public BaseLayer matteLayer;
    public BaseLayer parentLayer;

    public BaseLayer(CompositionDrawable drawable, SolidLayerData layerData) {
        this.drawable = drawable;
        this.layerData = layerData;
        this.transform = new AnimatableTransform(layerData.getTransform());
        transform.addAnimationsToLayer(this);
        transform.addListener(this);
        mattePaint.setXfermode(new PorterDuffXfermode(
                layerData.getMatteType() == MatteType.INVERT ? PorterDuff.Mode.DST_OUT : PorterDuff.Mode.DST_IN));
    }

    /** The layer that draws a layer model of the given type; none for a type the tree does not draw (or a text layer without a document). */
    public static BaseLayer forModel(SolidLayerData layerData, CompositionDrawable drawable, AnimationComposition composition) {
        switch (layerData.layerType) {
            case SolidLayerData.TYPE_SOLID:
                return new SolidColorLayer(drawable, layerData);
            case SolidLayerData.TYPE_IMAGE:
                return new BitmapLayer(drawable, layerData);
            case SolidLayerData.TYPE_SHAPE:
                return new ShapeLayerRenderer(drawable, layerData);
            case SolidLayerData.TYPE_TEXT:
                return layerData.getTextData() != null ? new TextLayer(drawable, layerData) : null;
            default:
                return null;
        }
    }

    public SolidLayerData getLayerModel() {
        return layerData;
    }

    public void setMatteLayer(BaseLayer matteLayer) {
        this.matteLayer = matteLayer;
    }

    public void setParentLayer(BaseLayer parentLayer) {
        this.parentLayer = parentLayer;
    }

    public void addAnimation(BaseKeyframeAnimation<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    @Override public void onValueChanged() {
        drawable.invalidateSelf();
    }

    public void setProgress(float progress) {
        if (matteLayer != null) {
            matteLayer.setProgress(progress);
        }
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
    }

    /**
     * Draws the layer under its parents' transforms and its own, at its opacity's share of parentAlpha; with a matte,
     * the layer is kept where the matte paints (or, inverted, where it does not).
     */
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        matrix.reset();
        for (BaseLayer parent = parentLayer; parent != null; parent = parent.parentLayer) {
            matrix.postConcat(parent.transform.getMatrix());
        }
        matrix.postConcat(parentMatrix);
        int alpha = (int) (parentAlpha / 255f * transform.opacity.getCurrentValue() / 100f * 255);
        if (matteLayer == null) {
            matrix.preConcat(transform.getMatrix());
            drawLayer(canvas, matrix, alpha);
            return;
        }
        canvas.saveLayer(null, null);
        Matrix layerMatrix = new Matrix(matrix);
        layerMatrix.preConcat(transform.getMatrix());
        drawLayer(canvas, layerMatrix, alpha);
        canvas.saveLayer(null, mattePaint);
        matteLayer.draw(canvas, parentMatrix, alpha);
        canvas.restore();
        canvas.restore();
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    /** The layer's drawn area under the given matrix; a layer that draws nothing has none. */
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        outBounds.set(0, 0, 0, 0);
    }

    /** Adds this layer to the matches when its name fits the key path at depth, then searches below it. */
    public void matchKeyPath(PathMatcher keyPath, int depth, List<PathMatcher> accumulator, PathMatcher currentPartialKeyPath) {
        String name = layerData.name == null ? "" : layerData.name;
        if (!keyPath.matchesOrWildcard(name, depth)) {
            return;
        }
        if (!StringDecoder.decode(7580).equals(name)) {
            currentPartialKeyPath = currentPartialKeyPath.withSegment(name);
            if (keyPath.matchesAt(name, depth)) {
                accumulator.add(currentPartialKeyPath.withRule(this));
            }
        }
        if (keyPath.canEnd(name, depth)) {
            resolveKeyPath(keyPath, depth + keyPath.matchType(name, depth), accumulator, currentPartialKeyPath);
        }
    }

    /** The matches below this layer; a layer without children has none. */
    @Override public void resolveKeyPath(PathMatcher keyPath, int depth, List<PathMatcher> accumulator, PathMatcher currentPartialKeyPath) {
    }

    @Override public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        transform.applyValueCallback(property, callback);
    }
}
