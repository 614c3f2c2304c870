/*
 * Builds the keyframe animations for one layer transform from a TransformSpec: anchor point,
 * position, scale, rotation, opacity, and the optional start and end opacity. It combines their
 * current values into one reusable Matrix. A caller registers the animations with a layer through
 * addAnimationsToLayer and subscribes a listener through addListener, then reads getMatrix or
 * getMatrixForProgress. applyValueCallback sends an override callback to the animation that
 * matches a LottieProperty key. Both matrix methods return the same Matrix instance and overwrite
 * it on every call, so a caller that keeps a result must copy it before the next call.
 */
package com.kwai.network.core;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.LottieProperty;

public class AnimatableTransform {
    /**
     * Shared output buffer that getMatrix and getMatrixForProgress reset and refill, rather than
     * allocating a new matrix on each call.
     */
    public final Matrix matrix = new Matrix();
    public final BaseKeyframeAnimation<?, PointF> position;
    public final BaseKeyframeAnimation<ScaleValue, ScaleValue> scale;
    public final BaseKeyframeAnimation<Float, Float> rotation;
    public final BaseKeyframeAnimation<Integer, Integer> opacity;
    public final BaseKeyframeAnimation<?, Float> startOpacity;
    public final BaseKeyframeAnimation<?, Float> endOpacity;
    public final BaseKeyframeAnimation<PointF, PointF> anchorPoint;


    public AnimatableTransform(TransformSpec data) {
        anchorPoint = data.getAnchorPoint().createAnimation();
        position = data.getPosition().createAnimation();
        scale = data.getScale().createAnimation();
        rotation = data.getRotation().createAnimation();
        opacity = data.getOpacity().createAnimation();
        // Start and end opacity are optional in the spec and stay null when absent; every later
        // use here checks for null before touching them.
        if (data.getStartOpacity() != null) {
            startOpacity = data.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }

        if (data.getEndOpacity() != null) {
            endOpacity = data.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    public Matrix getMatrix() {
        matrix.reset();

        // Each step is a pre-concatenation, so the finished matrix applies them to a point in
        // reverse order: anchor offset, then scale, then rotation, then position. With anchor
        // (10,0), scale 2 and position (5,5), the point (10,0) becomes (0,0), stays (0,0) under
        // scale and rotation, then ends at (5,5). Identity components are skipped because they
        // would not change the matrix.
        PointF position = this.position.getCurrentValue();
        if (position.x != 0 || position.y != 0) {
            matrix.preTranslate(position.x, position.y);
        }

        float rotation = this.rotation.getCurrentValue();
        if (rotation != 0f) {
            matrix.preRotate(rotation);
        }

        ScaleValue scale = this.scale.getCurrentValue();
        if (scale.scaleX != 1f || scale.scaleY != 1f) {
            matrix.preScale(scale.scaleX, scale.scaleY);
        }

        PointF anchorPoint = this.anchorPoint.getCurrentValue();
        if (anchorPoint.x != 0 || anchorPoint.y != 0) {
            matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
        }
        return matrix;
    }

    /**
     * Blends from identity toward the current transform by ratio. Translation and rotation scale
     * linearly, and scale is raised to the power ratio, so a scale of 4 at ratio 0.5 gives 2, and
     * ratio 0 gives 1. Unlike getMatrix, rotation pivots about the anchor point and no anchor
     * translation is applied.
     */
    public Matrix getMatrixForProgress(float ratio) {
        PointF position = this.position.getCurrentValue();
        PointF anchorPoint = this.anchorPoint.getCurrentValue();
        ScaleValue scale = this.scale.getCurrentValue();
        float rotation = this.rotation.getCurrentValue();

        matrix.reset();
        matrix.preTranslate(position.x * ratio, position.y * ratio);
        matrix.preScale((float) Math.pow(scale.scaleX, ratio), (float) Math.pow(scale.scaleY, ratio));
        matrix.preRotate(rotation * ratio, anchorPoint.x, anchorPoint.y);
        return matrix;
    }

    /**
     * The optional opacity animations are added only when non-null, so no null is added for them.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.animations.add(anchorPoint);
        layer.animations.add(position);
        layer.animations.add(scale);
        layer.animations.add(rotation);
        layer.animations.add(opacity);
        if (startOpacity != null) {
            layer.animations.add(startOpacity);
        }
        if (endOpacity != null) {
            layer.animations.add(endOpacity);
        }
    }

    public void addListener(BaseKeyframeAnimation.Listener listener) {
        anchorPoint.listeners.add(listener);
        position.listeners.add(listener);
        scale.listeners.add(listener);
        rotation.listeners.add(listener);
        opacity.listeners.add(listener);
        if (startOpacity != null) {
            startOpacity.listeners.add(listener);
        }
        if (endOpacity != null) {
            endOpacity.listeners.add(listener);
        }
    }

    /**
     * Properties are matched by identity against the LottieProperty keys, and the unchecked casts
     * depend on the caller pairing each key with a callback of the matching value type. Returns
     * false for any other key, or for start or end opacity when that animation is absent, so the
     * caller can tell the callback was not applied.
     */
    @SuppressWarnings("unchecked")
    public <T> boolean applyValueCallback(T property, LottieValueCallback<T> callback) {
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            position.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            scale.setValueCallback((LottieValueCallback<ScaleValue>) callback);
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            rotation.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            opacity.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY && startOpacity != null) {
            startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY && endOpacity != null) {
            endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
        } else {
            return false;
        }
        return true;
    }
}
