/*
 * Builds a tree of child layers from a list of layer models and hands bounds, progress, drawing
 * and key-path lookups on to them. The constructor pairs each matte with the layer it masks, keeps
 * the remaining layers in model order, then links each child to its parent by id. Progress may
 * first be rewritten by a time-remapping animation, then stretched and offset, before the children
 * receive it.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieProperty;
import com.SigL360;

import java.util.ArrayList;
import java.util.List;

public class CompositionLayer extends BaseLayer {
  /**
   * Children in model order, without the layers attached as mattes; bounds, progress and drawing
   * walk it from the end, key paths from the start.
   */
  public final List<BaseLayer> layers = new ArrayList<>();
  public final RectF layerBounds = new RectF();
  public final RectF clipBounds = new RectF();
  public BaseKeyframeAnimation<Float, Float> timeRemapping;

  public CompositionLayer(
      CompositionDrawable lottieDrawable, SolidLayerData layerData, List<SolidLayerData> layerDatas, AnimationComposition composition) {
    super(lottieDrawable, layerData);

    AnimatableFloat timeRemappingTransform = layerData.getTimeRemapping();
    if (timeRemappingTransform != null) {
      timeRemapping = timeRemappingTransform.createAnimation();
      addAnimation(timeRemapping);
      timeRemapping.addListener(this);
    } else {
      timeRemapping = null;
    }

    LongSparseArray<BaseLayer> layerMap = new LongSparseArray<>(composition.getLayers().size());
    BaseLayer mattedLayer = null;
    // Walking from last to first means a model with matte type 1 or 2 is seen just before the
    // model that precedes it in the list, and that preceding model becomes its matte instead of a
    // child.
    for (int i = layerDatas.size() - 1; i >= 0; i--) {
      SolidLayerData lm = layerDatas.get(i);
      BaseLayer layer = BaseLayer.forModel(lm, lottieDrawable, composition);
      // A model that forModel turns into null gets no layer and leaves any pending matte for the
      // next layer that is built.
      if (layer == null) {
        continue;
      }
      layerMap.put(layer.getLayerModel().getId(), layer);

      if (mattedLayer != null) {
        mattedLayer.setMatteLayer(layer);
        mattedLayer = null;
      } else {
        layers.add(0, layer);

        // The next layer becomes the matte of this one for matte types 1 and 2.
        int ordinal = lm.getMatteType().ordinal();
        if (ordinal == 1 || ordinal == 2) {
          mattedLayer = layer;
        }
      }
    }

    for (int i = 0; i < layerMap.size(); i++) {
      // This checks for null on the next line.
      BaseLayer layerView = layerMap.get(layerMap.keyAt(i));
      if (layerView == null) {
        continue;
      }

      BaseLayer parentLayer = layerMap.get(layerView.getLayerModel().getParentId());
      if (parentLayer != null) {
        layerView.setParentLayer(parentLayer);
      }
    }
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix) {
    boundsMatrix.set(parentMatrix);
    boundsMatrix.preConcat(transform.getMatrix());
    layerBounds.set(0, 0, 0, 0);
    // layerBounds is cleared only once, so each child overwrites the previous child's result; an
    // empty outBounds takes the first result, and later results widen it to the union.
    for (int i = layers.size() - 1; i >= 0; i--) {
      BaseLayer layer = layers.get(i);
      layer.getBounds(layerBounds, boundsMatrix);
      if (outBounds.isEmpty()) {
        outBounds.set(layerBounds);
      } else {
        outBounds.set(Math.min(outBounds.left, layerBounds.left), Math.min(outBounds.top, layerBounds.top),
            Math.max(outBounds.right, layerBounds.right), Math.max(outBounds.bottom, layerBounds.bottom));
      }
    }
  }

  @Override public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
    transform.applyValueCallback(property, callback);

    if (property == LottieProperty.TIME_REMAP) {
      if (callback == null) {
        timeRemapping = null;
      } else {
        timeRemapping = new SimpleValueCallback<>((LottieValueCallback<Float>) callback);
        animations.add(timeRemapping);
      }
    }
  }

  @Override public void setProgress(float progress) {
    super.setProgress(progress);
    if (timeRemapping != null) {
      float duration = drawable.composition.getDurationMs();
      // The remapped value is scaled by 1000 to whole milliseconds and divided by the duration,
      // e.g. 1.5 becomes 1500 ms, and 1500 / 3000 gives 0.5.
      progress = (long) (timeRemapping.getCurrentValue() * 1000.0F) / duration;
    }

    if (layerData.timeStretch != 0f) {
      progress /= layerData.timeStretch;
    }
    // Subtracts the start as a fraction of the frame count, e.g. start frame 30 of 120 subtracts
    // 0.25; a zero timeStretch above skips the division.
    progress -= layerData.startFrame / layerData.composition.getFrameCount();
    for (int i = layers.size() - 1; i >= 0; i--) {
      layers.get(i).setProgress(progress);
    }
  }

  @Override public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    String tag = SigL360.d(27203);
    DebugLog.trace(tag);
    canvas.save();
    clipBounds.set(0, 0, layerData.width, layerData.height);
    parentMatrix.mapRect(clipBounds);

    for (int i = layers.size() - 1; i >= 0; i--) {
      boolean nonEmptyClip = true;
      // clipRect intersects with the current clip on each pass until restore; a zero width or
      // height leaves the rect empty, so children draw unclipped, and a false return skips the
      // child.
      if (!clipBounds.isEmpty()) {
        nonEmptyClip = canvas.clipRect(clipBounds);
      }
      if (nonEmptyClip) {
        layers.get(i).draw(canvas, parentMatrix, parentAlpha);
      }
    }
    canvas.restore();
    DebugLog.consumeCount(tag);
  }

  @Override public void resolveKeyPath(
      PathMatcher keyPath, int depth, List<PathMatcher> accumulator, PathMatcher currentPartialKeyPath) {
    for (int i = 0; i < layers.size(); i++) {
      layers.get(i).matchKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
  }
}
