/*
 * Lottie-style repeater: draws a group of shapes several times, and builds their path the same
 * way, each copy placed by the repeater transform at its own progress. The copy count and offset
 * are animations registered on the layer. Any change to them or to the transform invalidates the
 * drawable. setContents(ListIterator) must run before draw, getBounds, getPath or the list-based
 * setContents, because it builds the shapeGroup those use.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieProperty;
import com.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class ShapeRepeater implements DrawingContent, PathContent, TrimPathContent, BaseKeyframeAnimation.Listener, ContentGroupListener {
    /**
     * Its current value is truncated to a whole copy count, e.g. 3.7 gives three copies.
     */
    public final BaseKeyframeAnimation<Float, Float> copies;
    public final CompositionDrawable drawable;
    public final BaseKeyframeAnimation<Float, Float> offset;
    public final Path path;
    public final BaseLayer layer;
    public final Matrix matrix;
    public final String name;
    /**
     * Null until setContents(ListIterator) takes over the contents listed before this repeater.
     */
    public ShapeGroup shapeGroup;
    public final AnimatableTransform transform;

    public ShapeRepeater(CompositionDrawable compositionDrawable, BaseLayer baseLayer, RepeaterModel repeaterModel) {
        matrix = new Matrix();
        path = new Path();
        drawable = compositionDrawable;
        layer = baseLayer;
        name = repeaterModel.getName();
        BaseKeyframeAnimation<Float, Float> copiesAnimation = repeaterModel.getCopies().createAnimation();
        copies = copiesAnimation;
        // Each animation is added to the layer so it follows the layer's progress, and this object
        // listens so onValueChanged fires on change.
        baseLayer.addAnimation(copiesAnimation);
        copiesAnimation.addListener(this);
        BaseKeyframeAnimation<Float, Float> offsetAnimation = repeaterModel.getOffset().createAnimation();
        offset = offsetAnimation;
        baseLayer.addAnimation(offsetAnimation);
        offsetAnimation.addListener(this);
        AnimatableTransform transform2 = repeaterModel.getTransform().createTransform();
        transform = transform2;
        transform2.addAnimationsToLayer(baseLayer);
        transform2.addListener(this);
    }

    /**
     * Reached from the copies, offset and transform listeners; only schedules a redraw.
     */
    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix2, int i) {
        float floatValue = copies.getCurrentValue().floatValue();
        float floatValue2 = offset.getCurrentValue().floatValue();
        // Opacity values are percentages, so 100 becomes 1.0.
        float floatValue3 = transform.startOpacity.getCurrentValue().floatValue() / 100.0f;
        float f2 = transform.endOpacity.getCurrentValue().floatValue() / 100.0f;
        // Copies are drawn from the last to the first, each with its own transform and interpolated opacity.
        for (int i2 = ((int) floatValue) - 1; i2 >= 0; i2--) {
            matrix.set(matrix2);
            float f5 = (float) i2;
            // Copy i uses the transform at progress i plus offset, e.g. offset 0.5 places copy 2
            // at 2.5 steps.
            matrix.preConcat(transform.getMatrixForProgress(f5 + floatValue2));
            // Opacity runs from start at copy 0 toward end, scaled by the incoming alpha: 4
            // copies, start 100, end 0 and alpha 255 give copy 2 lerp(1, 0, 0.5) * 255 = 127.5,
            // drawn as 127.
            float lerp = ValueHelper.lerp(floatValue3, f2, f5 / floatValue) * ((float) i);
            shapeGroup.draw(canvas, matrix, (int) lerp);
        }
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix2) {
        shapeGroup.getBounds(rectF, matrix2);
    }

    @Override
    public void resolveKeyPath(PathMatcher pathMatcher, int i, List<PathMatcher> list, PathMatcher pathMatcher2) {
        ViewUtils.collectMatchingItems(pathMatcher, i, list, pathMatcher2, this);
    }

    @Override
    public <T> void addValueCallback(T t, LottieValueCallback<T> lottieValueCallback) {
        // Transform properties are tried first; only when the transform does not take the key are
        // the copies and offset keys checked, and other keys are ignored.
        if (!transform.applyValueCallback(t, lottieValueCallback)) {
            if (t == LottieProperty.REPEATER_COPIES) {
                ((BaseKeyframeAnimation) copies).setValueCallback(lottieValueCallback);
            } else if (t == LottieProperty.REPEATER_OFFSET) {
                ((BaseKeyframeAnimation) offset).setValueCallback(lottieValueCallback);
            }
        }
    }

    @Override
    public void setContents(List<ContentModel> list, List<ContentModel> list2) {
        shapeGroup.setContents(list, list2);
    }

    @Override
    public void setContents(ListIterator<ContentModel> listIterator) {
        if (shapeGroup == null) {
            // Rewinds to this repeater, then removes every earlier item and wraps them, in their
            // original order, into the new group, so the repeater copies what precedes it; later
            // calls do nothing once the group exists.
            while (listIterator.hasPrevious() && listIterator.previous() != this) {
            }
            ArrayList arrayList = new ArrayList();
            while (listIterator.hasPrevious()) {
                arrayList.add(listIterator.previous());
                listIterator.remove();
            }
            Collections.reverse(arrayList);
            this.shapeGroup = new ShapeGroup(this.drawable, this.layer, StringDecoder.decode(7577), arrayList, null);
        }
    }

    @Override
    public Path getPath() {
        // Every copy's transformed outline is appended to one reused path that is reset first, so
        // the returned object is overwritten by the next call; unlike draw, no parent matrix is
        // applied.
        Path path2 = this.shapeGroup.getPath();
        this.path.reset();
        float floatValue = this.copies.getCurrentValue().floatValue();
        float floatValue2 = this.offset.getCurrentValue().floatValue();
        for (int i = ((int) floatValue) - 1; i >= 0; i--) {
            this.matrix.set(this.transform.getMatrixForProgress(((float) i) + floatValue2));
            this.path.addPath(path2, this.matrix);
        }
        return this.path;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
