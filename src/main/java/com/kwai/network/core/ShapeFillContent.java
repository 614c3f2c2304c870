/*
 * Fills the union of a layer's path contents with one animated color and opacity, optionally
 * through a color filter. The constructor creates the color and opacity animations from a
 * ShapeFill, registers them with the layer and listens to them, so a value change invalidates the
 * drawable. setContents gathers the PathContent entries that follow this fill, and draw and
 * getBounds rebuild one shared Path from them under the parent matrix. addValueCallback redirects
 * or replaces animations when a caller overrides a property.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieProperty;
import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ShapeFillContent implements DrawingContent, BaseKeyframeAnimation.Listener, ContentGroupListener {
    /**
     * Scratch path that is reset at the start of every draw and getBounds call and then refilled
     * from contents.
     */
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final BaseLayer layer;
    public final List<PathContent> contents = new ArrayList<>();
    public final String name;
    public final CompositionDrawable drawable;
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public ShapeFillContent(CompositionDrawable drawable, BaseLayer layer, ShapeFill fill) {
        this.layer = layer;
        name = fill.getName();
        this.drawable = drawable;

        // A fill lacking a color or an opacity returns early. Both animations stay null, nothing
        // is registered with the layer or listened to, and the path's fill type is left unchanged.
        if (fill.getColor() == null || fill.getOpacity() == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        path.setFillType(fill.getFillType());

        colorAnimation = fill.getColor().createAnimation();
        colorAnimation.addListener(this);
        layer.addAnimation(colorAnimation);

        opacityAnimation = fill.getOpacity().createAnimation();
        opacityAnimation.addListener(this);
        layer.addAnimation(opacityAnimation);
    }

    /**
     * A change in the color, opacity or filter animation requests a redraw of the whole drawable.
     */
    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        String traceSection = StringDecoder.decode(2781);
        DebugLog.trace(traceSection);
        paint.setColor(colorAnimation.getCurrentValue());
        // Combines the parent alpha (0 to 255) with the opacity animation (0 to 100) into a 0 to
        // 255 alpha. For example, parentAlpha 255 with opacity 50 gives 127.5, truncated to 127.
        // The clamp keeps the result in range if opacity falls outside 0 to 100.
        int alpha = (int) ((parentAlpha / 255f)
                * opacityAnimation.getCurrentValue() / 100f * 255);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        // The paint's filter is changed only while a filter animation exists.
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getCurrentValue());
        }
        path.reset();

        // Each child path is transformed by parentMatrix as it is added, so the combined path is
        // already in the caller's coordinates.
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);
        DebugLog.consumeCount(traceSection);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        // Bounds are computed from the path's control points, and the line below widens them by
        // one pixel on each side.
        path.computeBounds(outBounds, false);

        // Pad the computed bounds by one pixel on every side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void resolveKeyPath(PathMatcher keyPath, int depth, List<PathMatcher> accumulator, PathMatcher currentPartialKeyPath) {
        ViewUtils.collectMatchingItems(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter animation is removed from this listener and from the layer
            // before it is replaced, so it stops triggering redraws. A null callback simply clears
            // the filter.
            if (colorFilterAnimation != null) {
                colorFilterAnimation.listeners.remove(this);
                layer.animations.remove(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new SimpleValueCallback<>((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.listeners.add(this);
                layer.animations.add(colorFilterAnimation);
            }
        }
    }

    @Override
    public void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter) {
        // Only entries after this fill that are PathContent are kept. They are appended without
        // clearing, so each call adds to what earlier calls collected.
        for (int i = 0; i < contentsAfter.size(); i++) {
            ContentModel content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
            }
        }
    }
}
