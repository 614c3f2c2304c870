/*
 * Static geometry helpers for Android paths: they estimate a matrix's scale, cache the display
 * density, hash four floats, build a straight or cubic segment, and trim a path to a fractional
 * window that may wrap past its end. The PathMeasure, the two scratch paths and the point buffer
 * are static and reused by every call, so calls from several threads at once would share them.
 */
package com.kwai.network.core;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.StringDecoder;

public final class PathUtils {
    public static final PathMeasure pathMeasure = new PathMeasure();

    public static final Path tempPath = new Path();
    public static final Path tempSegment = new Path();
    public static final float[] pointBuffer = new float[4];

    public static final float sqrt2 = (float) Math.sqrt(2);
    public static float density = -1f;

    /**
     * Returns an estimate of the scale of this matrix
     *
     * @return the estimate of scale
     */
    public static float matrixScale(final Matrix matrix) {
        // The two points are exactly 2 apart before mapping, so half their mapped distance is the
        // scale. Example: a uniform scale of 3 maps them 6 apart, giving 3. For a non-uniform
        // matrix, the result is measured along the diagonal.
        final float pt1X = 0;
        final float pt1Y = 0;
        final float pt2X = sqrt2;
        final float pt2Y = sqrt2;
        pointBuffer[0] = pt1X;
        pointBuffer[1] = pt1Y;
        pointBuffer[2] = pt2X;
        pointBuffer[3] = pt2Y;
        matrix.mapPoints(pointBuffer);
        final float dx = pointBuffer[2] - pointBuffer[0];
        final float dy = pointBuffer[3] - pointBuffer[1];
        final float magnitude = (float) Math.hypot(dx, dy);
        return magnitude / 2;
    }
    /**
     * @return the system display density, read once and then cached.
     */
    public static float getDensity() {
        // -1 marks a density not yet read; the first call fills it from the system resources.
        if (density == -1f) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    /**
     * Hash four floats into one integer value.
     */
    public static int hashFloats(float first, float second, float third, float fourth) {
        // Zero arguments are skipped rather than multiplied in, so a zero does not force the hash
        // to 0. The opening factor 527 is 17 times 31. Example: (1, 2, 0, 0) gives 527, then
        // (int)(527 * 31 * 2) = 32674.
        int hash;
        if (first != 0.0F) {
            hash = (int)(527.0F * first);
        } else {
            hash = 17;
        }

        if (second != 0.0F) {
            hash = (int)((float)(hash * 31) * second);
        }

        if (third != 0.0F) {
            hash = (int)((float)(hash * 31) * third);
        }

        if (fourth != 0.0F) {
            hash = (int)((float)(hash * 31) * fourth);
        }

        return hash;
    }

    public static Path createCubicPath(PointF from, PointF to, PointF controlA, PointF controlB) {
        Path path = new Path();
        path.moveTo(from.x, from.y);

        // The controls are offsets from the from and to points, not absolute positions. A missing
        // control, or two zero-length controls, give a straight line.
        if (controlA == null || controlB == null || controlA.length() == 0 && controlB.length() == 0) {
            path.lineTo(to.x, to.y);
        } else {
            path.cubicTo(
                    from.x + controlA.x, from.y + controlA.y,
                    to.x + controlB.x, to.y + controlB.y,
                    to.x, to.y
            );
        }

        return path;
    }

    /**
     * The ratios are fractions of the total length, and the offset shifts both ends. Example: on
     * length 100, start 0.5, end 1.0 and offset 0.25 give 75 and 125; the segment from 75 to the
     * end is kept, and 0 to 25 is appended from the start.
     */
    public static void trimPath(final Path path, float startRatio, float endRatio, float offsetRatio) {
        final String label = StringDecoder.decode(13089);
        DebugLog.trace(label);
        pathMeasure.setPath(path, false);
        float pathLength = pathMeasure.getLength();
        // A start of 1 with an end of 0 is treated as no trim and leaves the path as it is.
        if (startRatio == 1f && endRatio == 0f) {
            DebugLog.consumeCount(label);
            return;
        }
        // Paths shorter than one unit, and windows spanning nearly the whole length, are also left
        // untouched.
        if (pathLength < 1f || Math.abs(endRatio - startRatio - 1f) < 0.01) {
            DebugLog.consumeCount(label);
            return;
        }
        final float start = pathLength * startRatio;
        final float end = pathLength * endRatio;
        float newStart = Math.min(start, end);
        float newEnd = Math.max(start, end);
        final float offsetLength = pathLength * offsetRatio;
        newStart += offsetLength;
        newEnd += offsetLength;

        // If the trim path has rotated around the path, we need to shift it back.
        if (newStart >= pathLength && newEnd >= pathLength) {
            newStart = ValueHelper.floorModulo(newStart, pathLength);
            newEnd = ValueHelper.floorModulo(newEnd, pathLength);
        }

        if (newStart < 0) {
            newStart = ValueHelper.floorModulo(newStart, pathLength);
        }
        if (newEnd < 0) {
            newEnd = ValueHelper.floorModulo(newEnd, pathLength);
        }

        // An empty window clears the path entirely.
        if (newStart == newEnd) {
            path.reset();
            DebugLog.consumeCount(label);
            return;
        }

        // A window that now wraps is turned into one with a negative start. Example: start 80 and
        // end 20 become -20 and 20; the part below zero is fetched from the end below.
        if (newStart >= newEnd) {
            newStart -= pathLength;
        }

        tempPath.reset();
        // getSegment clamps to the path's own range; the branches below append the wrapped
        // remainder from the other end, and the result replaces the caller's path in place.
        pathMeasure.getSegment(newStart, newEnd, tempPath, true);

        if (newEnd > pathLength) {
            tempSegment.reset();
            pathMeasure.getSegment(0, newEnd % pathLength, tempSegment, true);
            tempPath.addPath(tempSegment);
        } else if (newStart < 0) {
            tempSegment.reset();
            pathMeasure.getSegment(newStart + pathLength, pathLength, tempSegment, true);
            tempPath.addPath(tempSegment);
        }
        path.set(tempPath);
        DebugLog.consumeCount(label);
    }

    /**
     * Start and end are percentages and the offset is in degrees; they are divided into the
     * fractions trimPath expects. A null config leaves the path unchanged.
     */
    public static void trimPathByConfig(Path path, TrimContent trimConfig) {
        if (trimConfig == null) {
            return;
        }
        PathUtils.trimPath(
                path,
                trimConfig.startValue.getCurrentValue().floatValue() / 100f,
                trimConfig.endValue.getCurrentValue().floatValue() / 100f,
                trimConfig.offsetValue.getCurrentValue().floatValue() / 360f
        );
    }
}
