/*
 * Draws a layer that is a rectangle of one solid colour, sized by the layer data's width and
 * height. getBounds maps that rectangle through the parent matrix combined with the layer
 * transform. drawLayer maps the rectangle's four corners through the parent matrix into a closed
 * path and fills it, using an alpha made from the colour's alpha, the transform opacity and the
 * parent alpha. A COLOR_FILTER value callback, when set, supplies the paint's colour filter.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieProperty;

public class SolidColorLayer extends BaseLayer {
  public final RectF bounds = new RectF();
  public final Paint paint = new Paint();
  /**
   * Four x,y corner pairs, reused on every draw to avoid allocation.
   */
  public final float[] points = new float[8];
  public final Path path = new Path();
  public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public final SolidLayerData layerData;

  public SolidColorLayer(CompositionDrawable lottieDrawable, SolidLayerData layerData) {
    super(lottieDrawable, layerData);
    this.layerData = layerData;

    paint.setAlpha(0);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(layerData.getSolidColor());
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix) {
    this.boundsMatrix.set(parentMatrix);
    // preConcat applies the layer's own transform before the parent matrix.
    this.boundsMatrix.preConcat(transform.getMatrix());
    bounds.set(0, 0, layerData.solidWidth, layerData.solidHeight);
    this.boundsMatrix.mapRect(bounds);
    outBounds.set(bounds);
  }

  @Override public <T> void addValueCallback(final T property, final LottieValueCallback<T> callback) {
    // Every property goes to the transform first; COLOR_FILTER additionally sets or clears
    // colorFilterAnimation, and a null callback clears it.
    transform.applyValueCallback(property, callback);
    if (property == LottieProperty.COLOR_FILTER) {
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new SimpleValueCallback<>((LottieValueCallback<ColorFilter>) callback);
      }
    }
  }

  @Override public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    int alpha = Color.alpha(layerData.solidColor);
    // A fully transparent colour draws nothing, whatever the opacity.
    if (alpha == 0) {
      return;
    }
    // Opacity is read as a percentage from 0 to 100. For example, colour alpha 128, opacity 50 and
    // parent alpha 255 give 128/255 × 50/100 × 1 × 255 ≈ 64 after truncation to int.
    parentAlpha = (int) (alpha / 255f * transform.opacity.getCurrentValue().intValue() /
      100f * (parentAlpha / 255f) * 255);

    paint.setAlpha(parentAlpha);
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getCurrentValue());
    }

    // If scaling brings the alpha down to 0, building and drawing the path is skipped.
    if (parentAlpha > 0) {
      points[0] = 0;
      points[1] = 0;
      points[2] = layerData.solidWidth;
      points[3] = 0;
      points[4] = layerData.solidWidth;
      points[5] = layerData.solidHeight;
      points[6] = 0;
      points[7] = layerData.solidHeight;
      // The corners are mapped in place, so the path follows any rotation or skew in parentMatrix
      // rather than being an axis-aligned rectangle.
      parentMatrix.mapPoints(points);

      path.reset();
      path.moveTo(points[0], points[1]);
      path.lineTo(points[2], points[3]);
      path.lineTo(points[4], points[5]);
      path.lineTo(points[6], points[7]);
      path.lineTo(points[0], points[1]);
      path.close();
      canvas.drawPath(path, paint);
    }
  }
}
