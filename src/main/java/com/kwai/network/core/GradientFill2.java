/*
 * Strokes a path with a linear or radial gradient whose start point, end point and colour stops
 * are keyframe animations. Each draw builds a key from the three animations' progress and reuses
 * the cached shader for that key. On a miss it builds a new shader from the current values and the
 * layer bounds, stores it, sets it on the paint and then lets the base stroke draw.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.model.content.GradientType;

public class GradientFill2 extends StrokeContentBase {
   public final String name;
   public final int cacheSteps;
   public final GradientType gradientType;
   public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
   public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
   public final BaseKeyframeAnimation<PointF, PointF> startPoint;
   public final BaseKeyframeAnimation<PointF, PointF> endPoint;
   public final BaseKeyframeAnimation<FloatArrayPair, FloatArrayPair> colorStopsAnim;
   public final RectF gradientBounds = new RectF();

   public GradientFill2(CompositionDrawable drawable, BaseLayer layer, GradientStrokeModel model) {
      super(drawable, layer, model.getCapType().toPaintCap(), model.getJoinType().toPaintJoin(), model.getMiterLimit(),
              model.getOpacity(), model.getWidth(), model.getLineDashPattern(), model.getDashOffset());
      this.name = model.getName();
      this.gradientType = model.getGradientType();
      // Allows one cache step per 32 ms of composition length: a 2000 ms composition gives 62, so
      // each progress value rounds to one of 63 steps from 0 to 62.
      this.cacheSteps = (int) (drawable.getComposition().getDurationMs() / 32.0F);
      this.colorStopsAnim = model.getGradientColor().createAnimation();
      this.colorStopsAnim.addListener(this);
      layer.addAnimation(this.colorStopsAnim);
      this.startPoint = model.getStartPoint().createAnimation();
      this.startPoint.addListener(this);
      layer.addAnimation(this.startPoint);
      this.endPoint = model.getEndPoint().createAnimation();
      this.endPoint.addListener(this);
      layer.addAnimation(this.endPoint);
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void draw(Canvas canvas, Matrix matrix, int alpha) {
      // Bounds are refreshed first because both gradient kinds place their points relative to the
      // centre of these bounds.
      getBounds(this.gradientBounds, matrix);
      if (this.gradientType == GradientType.LINEAR) {
         Paint paint = this.paint;
         long key = computeCacheKey();
         // The key depends only on animation progress, so a cached shader keeps the coordinates of
         // the bounds it was built with.
         LinearGradient gradient = this.linearGradientCache.get(key);
         if (gradient == null) {
            PointF start = this.startPoint.getCurrentValue();
            PointF end = this.endPoint.getCurrentValue();
            FloatArrayPair color = this.colorStopsAnim.getCurrentValue();
            RectF bounds = this.gradientBounds;
            // Points are offsets from the centre of the bounds and are truncated to int: bounds
            // (0,0,100,50) with start (10,-5) give (60,20).
            int startX = (int) (bounds.width() / 2.0F + bounds.left + start.x);
            int startY = (int) (bounds.height() / 2.0F + bounds.top + start.y);
            int endX = (int) (bounds.width() / 2.0F + bounds.left + end.x);
            int endY = (int) (bounds.height() / 2.0F + bounds.top + end.y);
            gradient = new LinearGradient(startX, startY, endX, endY, color.colors, color.positions, Shader.TileMode.CLAMP);
            this.linearGradientCache.put(key, gradient);
         }
         paint.setShader(gradient);
      } else {
         Paint paint = this.paint;
         long key = computeCacheKey();
         RadialGradient gradient = this.radialGradientCache.get(key);
         if (gradient == null) {
            PointF start = this.startPoint.getCurrentValue();
            PointF end = this.endPoint.getCurrentValue();
            FloatArrayPair color = this.colorStopsAnim.getCurrentValue();
            RectF bounds = this.gradientBounds;
            int startX = (int) (bounds.width() / 2.0F + bounds.left + start.x);
            int startY = (int) (bounds.height() / 2.0F + bounds.top + start.y);
            int endX = (int) (bounds.width() / 2.0F + bounds.left + end.x);
            int endY = (int) (bounds.height() / 2.0F + bounds.top + end.y);
            // The radius is the distance from start to end: start (60,20) and end (90,60) give 50.
            float radius = (float) Math.hypot(endX - startX, endY - startY);
            // Coincident points give 0, and Android's RadialGradient rejects a radius that is not
            // positive, so the smallest positive float is used instead.
            if (radius <= 0) {
               radius = Float.MIN_VALUE;
            }
            gradient = new RadialGradient(startX, startY, radius, color.colors, color.positions, Shader.TileMode.CLAMP);
            this.radialGradientCache.put(key, gradient);
         }
         paint.setShader(gradient);
      }

      super.draw(canvas, matrix, alpha);
   }

   /**
    * Combines the quantised steps of the three animations in a hash-like way, and a step of 0
    * leaves the running value unchanged. All three at zero give 17. Steps 2, 3 and 0 give
    * 2*527=1054, then 1054*31*3=98022. The int result widens to the long cache key.
    */
   public final int computeCacheKey() {
      int startStep = Math.round(this.startPoint.progress * this.cacheSteps);
      int endStep = Math.round(this.endPoint.progress * this.cacheSteps);
      int colorStep = Math.round(this.colorStopsAnim.progress * this.cacheSteps);
      int hash = 17;
      if (startStep != 0) {
         hash = startStep * 527;
      }

      if (endStep != 0) {
         hash = hash * 31 * endStep;
      }

      return colorStep != 0 ? hash * 31 * colorStep : hash;
   }
}
