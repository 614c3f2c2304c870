package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of a stroke content (GradientFill2): strokes the union of its sibling path contents with the line's cap,
 * join, miter limit, width and dash pattern (both scaled by the parent matrix) and its opacity share of the parent
 * alpha. A subclass sets the paint's colour or shader, then calls draw.
 */
public abstract class StrokeContentBase implements DrawingContent, BaseKeyframeAnimation.Listener, ContentGroupListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final List<PathContent> contents = new ArrayList<>();
    public final CompositionDrawable drawable;
    public final BaseLayer layer;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    public final BaseKeyframeAnimation<Float, Float> widthAnimation;
    public final List<BaseKeyframeAnimation<Float, Float>> dashAnimations = new ArrayList<>();
    public final BaseKeyframeAnimation<Float, Float> dashOffsetAnimation;

    public StrokeContentBase(CompositionDrawable drawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
                             float miterLimit, AnimatableInteger opacity, AnimatableFloat width,
                             List<AnimatableFloat> dashPattern, AnimatableFloat dashOffset) {
        this.drawable = drawable;
        this.layer = layer;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        dashOffsetAnimation = dashOffset == null ? null : dashOffset.createAnimation();
        for (int i = 0; i < dashPattern.size(); i++) {
            dashAnimations.add(dashPattern.get(i).createAnimation());
        }
        List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>(dashAnimations);
        animations.add(opacityAnimation);
        animations.add(widthAnimation);
        if (dashOffsetAnimation != null) {
            animations.add(dashOffsetAnimation);
        }
        for (BaseKeyframeAnimation<?, ?> animation : animations) {
            animation.addListener(this);
            layer.addAnimation(animation);
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter) {
        // As the fills: the path contents after this one in its group's walk are stroked.
        for (int i = 0; i < contentsAfter.size(); i++) {
            ContentModel content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Opacity is a percentage of parentAlpha: 50 and 255 give 127.
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getCurrentValue() / 100f * 255);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        float scale = PathUtils.matrixScale(parentMatrix);
        paint.setStrokeWidth(widthAnimation.getCurrentValue() * scale);
        if (paint.getStrokeWidth() <= 0) {
            return;
        }
        applyDashPattern(scale);
        buildPath(parentMatrix);
        canvas.drawPath(path, paint);
    }

    /** A dash pattern of an odd count repeats once, as the platform's dash effect takes pairs of dash and gap. */
    private void applyDashPattern(float scale) {
        if (dashAnimations.isEmpty()) {
            paint.setPathEffect(null);
            return;
        }
        int count = dashAnimations.size();
        float[] intervals = new float[count % 2 == 0 ? count : count * 2];
        for (int i = 0; i < intervals.length; i++) {
            // A zero interval would leave the effect drawing nothing; the platform needs a positive length.
            intervals[i] = Math.max(0.1f, dashAnimations.get(i % count).getCurrentValue() * scale);
        }
        float offset = dashOffsetAnimation == null ? 0f : dashOffsetAnimation.getCurrentValue() * scale;
        paint.setPathEffect(new DashPathEffect(intervals, offset));
    }

    private void buildPath(Matrix parentMatrix) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        buildPath(parentMatrix);
        path.computeBounds(outBounds, false);
        // Widened by half the line on every side, and by one more pixel as the fills are.
        float halfWidth = widthAnimation.getCurrentValue() * PathUtils.matrixScale(parentMatrix) / 2f;
        outBounds.set(outBounds.left - halfWidth - 1, outBounds.top - halfWidth - 1,
                outBounds.right + halfWidth + 1, outBounds.bottom + halfWidth + 1);
    }

    @Override
    public void resolveKeyPath(PathMatcher keyPath, int depth, List<PathMatcher> accumulator, PathMatcher currentPartialKeyPath) {
        ViewUtils.collectMatchingItems(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }
}
