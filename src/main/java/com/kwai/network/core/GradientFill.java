/*
 * Lottie gradient-fill content that paints the union of its sibling paths with a linear or radial
 * shader. The constructor subscribes to four keyframe animations and registers them on the layer;
 * any value change invalidates the drawable. draw rebuilds the path in parent space, picks a
 * shader from a cache keyed by rounded animation progress, and applies a combined opacity. An
 * optional colour-filter animation is swapped in through addValueCallback.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.StringDecoder;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.GradientType;

import java.util.ArrayList;
import java.util.List;

public class GradientFill
        implements DrawingContent, BaseKeyframeAnimation.Listener, ContentGroupListener {

    public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    public final Matrix localMatrix = new Matrix();
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF boundsRect = new RectF();
    public final List<PathContent> contents = new ArrayList<>();
    public final GradientType gradientType;
    public final BaseKeyframeAnimation<FloatArrayPair, FloatArrayPair> gradientColorAnimation;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
    public final String name;
    public final int cacheSteps;
    public final BaseLayer layer;
    public final CompositionDrawable lottieDrawable;

    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public GradientFill(CompositionDrawable lottieDrawable, BaseLayer layer,
            GradientFillModel fillModel) {
        this.layer = layer;
        this.name = fillModel.getName();
        this.lottieDrawable = lottieDrawable;
        this.gradientType = fillModel.getGradientType();
        this.path.setFillType(fillModel.getFillType());
        // The number of cache buckets is frameCount / 32, truncated: a 320-frame composition gives
        // 10. Under 32 frames it is 0, so every progress rounds to 0 and the key stays 17, and a
        // single shader per type is reused.
        this.cacheSteps = (int) (lottieDrawable.getComposition().getFrameCount() / 32.0F);
        this.gradientColorAnimation = fillModel.getGradientColor().createAnimation();
        // Each animation both notifies this object and is added to the layer. The layer advances
        // its progress, which reaches onValueChanged.
        this.gradientColorAnimation.addListener(this);
        layer.addAnimation(this.gradientColorAnimation);
        this.opacityAnimation = fillModel.getOpacity().createAnimation();
        this.opacityAnimation.addListener(this);
        layer.addAnimation(this.opacityAnimation);
        this.startPointAnimation = fillModel.getStartPoint().createAnimation();
        this.startPointAnimation.addListener(this);
        layer.addAnimation(this.startPointAnimation);
        this.endPointAnimation = fillModel.getEndPoint().createAnimation();
        this.endPointAnimation.addListener(this);
        layer.addAnimation(this.endPointAnimation);
    }

    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        String section = StringDecoder.decode(2856);
        DebugLog.trace(section);
        // The path is a shared field that getBounds also rebuilds, so it must be reset first, or
        // the shapes from earlier calls would pile up.
        this.path.reset();

        for (int i = 0; i < this.contents.size(); ++i) {
            this.path.addPath(this.contents.get(i).getPath(), parentMatrix);
        }

        this.path.computeBounds(this.boundsRect, false);
        Shader shader;
        if (this.gradientType == GradientType.LINEAR) {
            // Shaders are looked up by rounded progress, not by exact value. Frames whose progress
            // falls into the same bucket share one shader instead of each building a new one.
            int gradientHash = this.getGradientHash();
            LinearGradient gradient = this.linearGradientCache
                    .get(gradientHash);
            if (gradient == null) {
                PointF startPoint = this.startPointAnimation.getCurrentValue();
                PointF endPoint = this.endPointAnimation.getCurrentValue();
                FloatArrayPair gradientColor = this.gradientColorAnimation.getCurrentValue();
                int[] colors = gradientColor.colors;
                float[] positions = gradientColor.positions;
                gradient =
                        new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors,
                                positions, Shader.TileMode.CLAMP);
                this.linearGradientCache.put(gradientHash, gradient);
            }
            shader = gradient;
        } else {
            int gradientHash = this.getGradientHash();
            RadialGradient gradient = this.radialGradientCache
                    .get(gradientHash);
            if (gradient == null) {
                PointF startPoint = this.startPointAnimation.getCurrentValue();
                PointF endPoint = this.endPointAnimation.getCurrentValue();
                FloatArrayPair gradientColor = this.gradientColorAnimation.getCurrentValue();
                int[] colors = gradientColor.colors;
                float[] positions = gradientColor.positions;
                float x0 = startPoint.x;
                float y0 = startPoint.y;
                // The radius is the distance from the start point to the end point: (0,0) to
                // (30,40) gives 50.
                float radius = (float) Math.hypot(endPoint.x - x0, endPoint.y - y0);
                // When the two points coincide, the radius would be 0. Android's RadialGradient
                // rejects a radius that is not positive, so the smallest positive float is used
                // instead.
                if (radius <= 0) {
                    radius = Float.MIN_VALUE;
                }
                gradient =
                        new RadialGradient(x0, y0, radius, colors, positions, Shader.TileMode.CLAMP);
                this.radialGradientCache.put(gradientHash, gradient);
            }
            shader = gradient;
        }

        // The gradient points are in content space, while the path was already transformed by
        // parentMatrix. Giving the shader the same matrix puts both in one space.
        this.localMatrix.set(parentMatrix);
        shader.setLocalMatrix(this.localMatrix);
        this.paint.setShader(shader);
        if (this.colorFilterAnimation != null) {
            this.paint.setColorFilter(this.colorFilterAnimation.getCurrentValue());
        }

        // This multiplies the parent alpha by opacity, with opacity taken as a percentage. Parent
        // alpha 128 at opacity 50 gives 128/255·0.5·255 = 64. The clamp keeps the value in 0..255.
        int alpha = (int) ((float) parentAlpha / 255.0F * (float) this.opacityAnimation
                .getCurrentValue()
                .intValue() / 100.0F * 255.0F);
        this.paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawPath(this.path, this.paint);
        // This closes the trace section opened at the start of draw, using the same name.
        DebugLog.consumeCount(section);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        this.path.reset();

        for (int i = 0; i < this.contents.size(); ++i) {
            this.path.addPath(this.contents.get(i).getPath(), parentMatrix);
        }

        this.path.computeBounds(outBounds, false);
        // The computed bounds are grown by one pixel on each side.
        outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F,
                outBounds.bottom + 1.0F);
    }

    @Override
    public void resolveKeyPath(PathMatcher keyPath, int depth,
            List<PathMatcher> accumulator, PathMatcher currentPartialKeyPath) {
        ViewUtils.collectMatchingItems(keyPath, depth, accumulator,
                currentPartialKeyPath, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property,
                                     LottieValueCallback<T> callback) {
        if (property == LottieProperty.COLOR_FILTER) {
            // Before a new filter animation is installed, the old one is detached from its
            // listeners and from the layer, so it stops driving invalidation.
            if (this.colorFilterAnimation != null) {
                this.colorFilterAnimation.listeners.remove(this);
                this.layer.animations.remove(this.colorFilterAnimation);
            }
            // A null callback removes the filter entirely. Properties other than COLOR_FILTER are
            // ignored.
            if (callback == null) {
                this.colorFilterAnimation = null;
                this.paint.setColorFilter(null);
            } else {
                this.colorFilterAnimation = new SimpleValueCallback<>((LottieValueCallback<ColorFilter>) callback);
                this.colorFilterAnimation.listeners.add(this);
                this.layer.animations.add(this.colorFilterAnimation);
            }
        }
    }

    // Cache key derived from the current animation progress of the gradient inputs
    public final int getGradientHash() {
        // Each progress value in 0..1 is scaled to a bucket. With 10 steps: start 0.25 rounds to
        // 3, end 1.0 to 10, colour 0 to 0. The hash becomes 17·31·3 = 1581, then ·31·10 = 490110,
        // and the zero colour bucket is skipped.
        int startPointProgress = Math
                .round(this.startPointAnimation.progress * (float) this.cacheSteps);
        int endPointProgress = Math
                .round(this.endPointAnimation.progress * (float) this.cacheSteps);
        int colorProgress = Math
                .round(this.gradientColorAnimation.progress * (float) this.cacheSteps);
        int hash = 17;
        // A zero bucket leaves the hash unchanged. Combinations that differ only in which inputs
        // are zero can therefore share a key.
        if (startPointProgress != 0) {
            hash = 17 * 31 * startPointProgress;
        }

        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }

        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }

        return hash;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setContents(List<ContentModel> contentsBefore,
            List<ContentModel> contentsAfter) {
        // Only the PathContent siblings that come after this fill are collected. contentsBefore is
        // ignored, and each call adds to the list.
        for (int i = 0; i < contentsAfter.size(); ++i) {
            ContentModel content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                this.contents.add((PathContent) content);
            }
        }

    }
}
