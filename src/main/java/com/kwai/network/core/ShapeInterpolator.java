/*
 * Blends the two shapes of one keyframe at keyframeProgress and returns the result as a Path.
 * getValue interpolates the initial point and each curve's vertex and two tangents with
 * ValueHelper.lerp into currentShape. It then rebuilds path from that shape. Both currentShape and
 * path belong to this instance and are overwritten on every call, so a Path returned earlier
 * changes when getValue runs again.
 */
package com.kwai.network.core;

import android.graphics.Path;
import android.graphics.PointF;

import com.StringDecoder;

import java.util.List;

public class ShapeInterpolator extends BaseKeyframeAnimation {
  public final ShapeData currentShape = new ShapeData();
  public final Path path = new Path();

  public ShapeInterpolator(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValue(KeyframeValue keyframe, float keyframeProgress) {
    ShapeData shapeData1 = (ShapeData) keyframe.startValue;
    ShapeData shapeData2 = (ShapeData) keyframe.endValue;

    // The output initial point is created once and reused on later calls.
    if (currentShape.initialPoint == null) {
      currentShape.initialPoint = new PointF();
    }
    // The result is closed whenever either end shape is closed, whatever the progress.
    currentShape.closed = shapeData1.closed || shapeData2.closed;
    // A mismatch only logs a warning once; the extra curves of the longer shape are ignored. For
    // example, shapes with 5 and 3 curves give 3 output curves.
    if (shapeData1.curves.size() != shapeData2.curves.size()) {
      DebugLog.warnOnce(StringDecoder.decode(52658) + shapeData1.curves.size() +
        StringDecoder.decode(52659) + shapeData2.curves.size());
    }
    // Output curves are reused across calls and resized to the shorter of the two shapes for
    // every keyframe.
    int points = Math.min(shapeData1.curves.size(), shapeData2.curves.size());
    while (currentShape.curves.size() < points) {
      currentShape.curves.add(new CubicCurveData());
    }
    while (currentShape.curves.size() > points) {
      currentShape.curves.remove(currentShape.curves.size() - 1);
    }
    PointF initialPoint1 = shapeData1.initialPoint;
    PointF initialPoint2 = shapeData2.initialPoint;
    float initialX = ValueHelper.lerp(initialPoint1.x, initialPoint2.x, keyframeProgress);
    float initialY = ValueHelper.lerp(initialPoint1.y, initialPoint2.y, keyframeProgress);
    if (currentShape.initialPoint == null) {
      currentShape.initialPoint = new PointF();
    }
    currentShape.initialPoint.set(initialX, initialY);
    // Each index is computed independently, so filling the curves from last to first gives the
    // same result as any other order.
    for (int i = currentShape.curves.size() - 1; i >= 0; i--) {
      CubicCurveData curve1 = shapeData1.curves.get(i);
      CubicCurveData curve2 = shapeData2.curves.get(i);

      PointF cp1 = curve1.vertex;
      PointF outTan1 = curve1.outTangent;
      PointF inTan1 = curve1.inTangent;

      PointF cp2 = curve2.vertex;
      PointF outTan2 = curve2.outTangent;
      PointF inTan2 = curve2.inTangent;

      CubicCurveData newCurve = currentShape.curves.get(i);
      newCurve.vertex.set(
          ValueHelper.lerp(cp1.x, cp2.x, keyframeProgress), ValueHelper.lerp(cp1.y, cp2.y, keyframeProgress));
      newCurve.outTangent.set(
          ValueHelper.lerp(outTan1.x, outTan2.x, keyframeProgress), ValueHelper.lerp(outTan1.y, outTan2.y, keyframeProgress));
      newCurve.inTangent.set(
          ValueHelper.lerp(inTan1.x, inTan2.x, keyframeProgress), ValueHelper.lerp(inTan1.y, inTan2.y, keyframeProgress));
    }

    // Rebuild the output path from the interpolated shape
    Path path = this.path;
    path.reset();
    PointF initialPoint = currentShape.initialPoint;
    path.moveTo(initialPoint.x, initialPoint.y);
    // Tracks where the previous segment ended, starting at the initial point; it is compared
    // against the next vertex.
    PointF currentPoint = new PointF(initialPoint.x, initialPoint.y);
    for (int i = 0; i < currentShape.curves.size(); i++) {
      CubicCurveData curve = currentShape.curves.get(i);
      PointF vertex = curve.vertex;
      PointF outTangent = curve.outTangent;
      PointF inTangent = curve.inTangent;
      // When the first control point equals the current pen position and the second control point
      // equals the end point, the cubic is a straight line, so lineTo is used instead.
      if (vertex.equals(currentPoint) && outTangent.equals(inTangent)) {
        path.lineTo(inTangent.x, inTangent.y);
      } else {
        // vertex, outTangent and inTangent serve in that order as the first control point, the
        // second control point and the end point of the cubic.
        path.cubicTo(vertex.x, vertex.y, outTangent.x, outTangent.y, inTangent.x, inTangent.y);
      }
      // This segment's end point becomes the start that the next segment is compared against.
      currentPoint.set(inTangent.x, inTangent.y);
    }
    if (currentShape.closed) {
      path.close();
    }
    return this.path;
  }
}
