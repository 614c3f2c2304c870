/*
 * Builds and caches an Android Path for a star or polygon shape whose point count, position,
 * rotation, radii and roundness are keyframe animations. The constructor creates those animations
 * from the shape, adds them to the layer and listens to each one; inner radius and inner roundness
 * exist only for the STAR type. Any value change marks the cached path stale and invalidates the
 * drawable, so the next getPath call rebuilds it. setContents picks up a trim from earlier
 * contents to apply to the finished path, and addValueCallback sends Lottie property overrides to
 * the matching animation.
 */
package com.kwai.network.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

import evbelor.vfito.InterpolationUtil;

import com.airbnb.lottie.LottieProperty;

public class PolygonContent implements PathContent, BaseKeyframeAnimation.Listener, ContentGroupListener {
    public final BaseKeyframeAnimation<?, Float> pointCount;
    public final BaseKeyframeAnimation<?, PointF> position;
    public final BaseKeyframeAnimation<?, Float> rotation;
    public final BaseKeyframeAnimation<?, Float> outerRadius;
    public final BaseKeyframeAnimation<?, Float> outerRoundness;
    public final CompositionDrawable drawable;
    /**
     * Null unless the type is STAR, so getPath and addValueCallback check it before use;
     * innerRoundness follows the same rule.
     */
    public final BaseKeyframeAnimation<?, Float> innerRadius;
    public final BaseKeyframeAnimation<?, Float> innerRoundness;
    /**
     * Set by setContents to the last simultaneous trim found before this content; stays null when
     * there is none, and is handed as is to the trim step in getPath.
     */
    public TrimContent trimPath;
    public final String name;
    public final PolygonShape.PolystarType type;
    /**
     * One Path object reused across rebuilds: getPath resets and refills it, so callers holding
     * the returned reference see later rebuilds.
     */
    public final Path path = new Path();
    /**
     * Starts false, so the first getPath builds the path; onValueChanged clears it again.
     */
    public boolean pathValid;

    public PolygonContent(CompositionDrawable lottieDrawable, BaseLayer baseLayer, PolygonShape polygonShape) {
        BaseKeyframeAnimation<?, Float> innerRoundnessAnimation;
        this.drawable = lottieDrawable;
        this.name = polygonShape.getName();
        this.type = polygonShape.getType();
        this.pointCount = polygonShape.getPoints().createAnimation();
        this.position = polygonShape.getPosition().createAnimation();
        this.rotation = polygonShape.getRotation().createAnimation();
        this.outerRadius = polygonShape.getOuterRadius().createAnimation();
        this.outerRoundness = polygonShape.getOuterRoundness().createAnimation();
        // Inner radius and inner roundness are created only for STAR; for any other type both
        // fields stay null, and the registration below skips them.
        if (this.type == PolygonShape.PolystarType.STAR) {
            this.innerRadius = polygonShape.getInnerRadius().createAnimation();
            innerRoundnessAnimation = polygonShape.getInnerRoundness().createAnimation();
        } else {
            this.innerRadius = null;
            innerRoundnessAnimation = null;
        }
        this.innerRoundness = innerRoundnessAnimation;
        // Each animation is added to the layer and also gets this object as a listener, so a
        // change in any of them reaches onValueChanged.
        baseLayer.addAnimation(this.pointCount);
        baseLayer.addAnimation(this.position);
        baseLayer.addAnimation(this.rotation);
        baseLayer.addAnimation(this.outerRadius);
        baseLayer.addAnimation(this.outerRoundness);
        if (this.type == PolygonShape.PolystarType.STAR) {
            baseLayer.addAnimation(this.innerRadius);
            baseLayer.addAnimation(this.innerRoundness);
        }
        this.pointCount.addListener(this);
        this.position.addListener(this);
        this.rotation.addListener(this);
        this.outerRadius.addListener(this);
        this.outerRoundness.addListener(this);
        if (this.type == PolygonShape.PolystarType.STAR) {
            this.innerRadius.addListener(this);
            this.innerRoundness.addListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        // Only marks the path stale; the rebuild waits for the next getPath, so many value changes
        // in one frame cost a single rebuild.
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // Ordinal 0 draws an outline that alternates outer and inner radii and may end in a
        // fractional point; ordinal 1 draws a regular polygon on the outer radius only. Any other
        // ordinal adds no points before the close and trim steps below.
        int ordinal = this.type.ordinal();
        if (ordinal == 0) {
            float points = this.pointCount.getCurrentValue().floatValue();
            BaseKeyframeAnimation<?, Float> rotationAnimation = this.rotation;
            // Subtracting 90 degrees starts the first point straight up in the y-down view space.
            // Example: rotation 0 gives -π/2, so the start is (0, -r).
            double currentAngle = Math.toRadians((rotationAnimation == null ? 0.0d : rotationAnimation.getCurrentValue().floatValue()) - 90.0d);
            double numPoints = (double) points;
            // Example: 5 points gives 72 degrees per point and 36 degrees per half step between an
            // outer and an inner vertex.
            float anglePerPoint = (float) (6.283185307179586d / numPoints);
            float halfAnglePerPoint = anglePerPoint / 2.0f;
            // The fractional part of the point count, e.g. 0.5 for 5.5 points; it is 0 for a whole
            // count, and then the fractional-point logic is skipped.
            float partialPointAmount = points - ((float) ((int) points));
            if (partialPointAmount != 0.0f) {
                // With 5.5 points the start turns by (1 - 0.5) × half of 2π/5.5, about 16.4
                // degrees, so the partial point sits symmetrically around the top.
                currentAngle += (double) ((1.0f - partialPointAmount) * halfAnglePerPoint);
            }
            float outerRadiusValue = this.outerRadius.getCurrentValue().floatValue();
            float innerRadiusValue = this.innerRadius != null ? this.innerRadius.getCurrentValue().floatValue() : 0.0f;
            float innerRoundnessValue = this.innerRoundness != null ? this.innerRoundness.getCurrentValue().floatValue() / 100.0f : 0.0f;
            float outerRoundnessValue = this.outerRoundness != null ? this.outerRoundness.getCurrentValue().floatValue() / 100.0f : 0.0f;
            float partialPointRadius;
            float previousX;
            float previousY;
            if (partialPointAmount != 0.0f) {
                // The partial point starts at a radius between the outer and inner radii, computed
                // by InterpolationUtil from the fraction.
                partialPointRadius = InterpolationUtil.interpolate(outerRadiusValue, innerRadiusValue, partialPointAmount, innerRadiusValue);
                double radius = (double) partialPointRadius;
                previousX = (float) (Math.cos(currentAngle) * radius);
                previousY = (float) (radius * Math.sin(currentAngle));
                this.path.moveTo(previousX, previousY);
                // The first step after a partial start is the fraction of a half step, e.g. 0.5 ×
                // anglePerPoint / 2, a quarter of one point's angle.
                currentAngle += (double) (anglePerPoint * partialPointAmount / 2.0f);
            } else {
                double radius = (double) outerRadiusValue;
                previousX = (float) (Math.cos(currentAngle) * radius);
                previousY = (float) (radius * Math.sin(currentAngle));
                this.path.moveTo(previousX, previousY);
                currentAngle += (double) halfAnglePerPoint;
                // Zero here tells the loop that there is no partial point, so it keeps full half
                // steps and the normal radius on the last steps.
                partialPointRadius = 0.0f;
            }
            // Two vertices per point, rounding a fractional count up: 5.5 points gives 12 steps, 5
            // points gives 10.
            double totalSteps = Math.ceil(numPoints) * 2.0d;
            // The start point above was an outer or partial point, so the loop's first vertex uses
            // the inner radius, and the flag then flips each step.
            boolean longSegment = false;
            int step = 0;
            while (true) {
                double stepValue = (double) step;
                if (!(stepValue < totalSteps)) {
                    break;
                }
                float radius = longSegment ? outerRadiusValue : innerRadiusValue;
                float angleStep;
                // With a partial point, the second-to-last step uses the shortened angle, and the
                // last step returns to the partial radius so the outline meets its starting point.
                if (partialPointRadius != 0.0f && stepValue == totalSteps - 2.0d) {
                    angleStep = anglePerPoint * partialPointAmount / 2.0f;
                } else {
                    angleStep = halfAnglePerPoint;
                }
                if (partialPointRadius != 0.0f && stepValue == totalSteps - 1.0d) {
                    radius = partialPointRadius;
                }
                double radiusValue = (double) radius;
                float x = (float) (Math.cos(currentAngle) * radiusValue);
                float y = (float) (radiusValue * Math.sin(currentAngle));
                // With both roundness values at 0 the edges are straight lines; otherwise each
                // edge is a cubic curve.
                if (innerRoundnessValue == 0.0f && outerRoundnessValue == 0.0f) {
                    this.path.lineTo(x, y);
                } else {
                    // Subtracting 90 degrees from each point's polar angle gives a direction at
                    // right angles to its radius, which the two control handles run along.
                    double previousAngle = (double) ((float) (Math.atan2((double) previousY, (double) previousX) - 1.5707963267948966d));
                    float previousCos = (float) Math.cos(previousAngle);
                    float previousSin = (float) Math.sin(previousAngle);
                    double angle = (double) ((float) (Math.atan2((double) y, (double) x) - 1.5707963267948966d));
                    float cos = (float) Math.cos(angle);
                    float sin = (float) Math.sin(angle);
                    // Handle length is radius × roundness fraction × 0.47829. Example: outer
                    // radius 100 at roundness 50 gives 0.5 × 100 × 0.47829, about 23.9.
                    float previousControlLength = (longSegment ? innerRadiusValue : outerRadiusValue) * (longSegment ? innerRoundnessValue : outerRoundnessValue) * 0.47829f;
                    float previousControlX = previousCos * previousControlLength;
                    float previousControlY = previousControlLength * previousSin;
                    float controlLength = (longSegment ? outerRadiusValue : innerRadiusValue) * (longSegment ? outerRoundnessValue : innerRoundnessValue) * 0.47829f;
                    float controlX = cos * controlLength;
                    float controlY = controlLength * sin;
                    // Around a partial point, the first step's outgoing handle and the last step's
                    // incoming handle are scaled by the fraction to match its shorter edges.
                    if (partialPointAmount != 0.0f) {
                        if (step == 0) {
                            previousControlX *= partialPointAmount;
                            previousControlY *= partialPointAmount;
                        } else if (stepValue == totalSteps - 1.0d) {
                            controlX *= partialPointAmount;
                            controlY *= partialPointAmount;
                        }
                    }
                    this.path.cubicTo(previousX - previousControlX, previousY - previousControlY, x + controlX, y + controlY, x, y);
                }
                currentAngle += (double) angleStep;
                longSegment = !longSegment;
                step++;
                previousY = y;
                previousX = x;
            }
            PointF currentPosition = this.position.getCurrentValue();
            // Points are built around the origin; the offset then moves the whole outline to the
            // animated position.
            this.path.offset(currentPosition.x, currentPosition.y);
            this.path.close();
        } else if (ordinal == 1) {
            // A polygon rounds the count down: 5.7 gives 5 corners, 72 degrees apart.
            int points = (int) Math.floor((double) this.pointCount.getCurrentValue().floatValue());
            BaseKeyframeAnimation<?, Float> rotationAnimation = this.rotation;
            double currentAngle = Math.toRadians((rotationAnimation == null ? 0.0d : rotationAnimation.getCurrentValue().floatValue()) - 90.0d);
            double numPoints = (double) points;
            // Roundness is stored as a percentage, so 50 becomes 0.5.
            float roundness = this.outerRoundness.getCurrentValue().floatValue() / 100.0f;
            float radius = this.outerRadius.getCurrentValue().floatValue();
            double radiusValue = (double) radius;
            float previousX = (float) (Math.cos(currentAngle) * radiusValue);
            float previousY = (float) (Math.sin(currentAngle) * radiusValue);
            this.path.moveTo(previousX, previousY);
            double anglePerPoint = (double) ((float) (6.283185307179586d / numPoints));
            currentAngle += anglePerPoint;
            // The loop draws one edge per corner, and the last edge ends back at the start corner;
            // the close below seals the outline.
            double steps = Math.ceil(numPoints);
            int step = 0;
            while (step < steps) {
                float x = (float) (Math.cos(currentAngle) * radiusValue);
                float y = (float) (Math.sin(currentAngle) * radiusValue);
                if (roundness != 0.0f) {
                    double previousAngle = (double) ((float) (Math.atan2((double) previousY, (double) previousX) - 1.5707963267948966d));
                    float previousCos = (float) Math.cos(previousAngle);
                    float previousSin = (float) Math.sin(previousAngle);
                    double angle = (double) ((float) (Math.atan2((double) y, (double) x) - 1.5707963267948966d));
                    float cos = (float) Math.cos(angle);
                    float sin = (float) Math.sin(angle);
                    // Handle length is radius × roundness × 0.25. Example: radius 100 at roundness
                    // 0.5 gives 12.5.
                    float controlLength = radius * roundness * 0.25f;
                    this.path.cubicTo(previousX - (previousCos * controlLength), previousY - (previousSin * controlLength), x + (cos * controlLength), y + (controlLength * sin), x, y);
                } else {
                    this.path.lineTo(x, y);
                }
                currentAngle += anglePerPoint;
                step++;
                previousY = y;
                previousX = x;
            }
            PointF currentPosition = this.position.getCurrentValue();
            this.path.offset(currentPosition.x, currentPosition.y);
            this.path.close();
        }
        this.path.close();
        // The trim set by setContents is applied to the finished outline before it is cached, so
        // the cached path already includes it.
        PathUtils.trimPathByConfig(this.path, this.trimPath);
        // The path stays cached until onValueChanged clears the flag.
        this.pathValid = true;
        return this.path;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter) {
        // Only contentsBefore is scanned; contentsAfter is not used. Each simultaneous trim found
        // replaces the previous one, so the last one in the list is applied.
        for (int index = 0; index < contentsBefore.size(); index++) {
            ContentModel contentModel = contentsBefore.get(index);
            if (contentModel instanceof TrimContent) {
                TrimContent trimContent = (TrimContent) contentModel;
                if (trimContent.type == TrimShape.TrimType.SIMULTANEOUSLY) {
                    this.trimPath = trimContent;
                    // Listening to the trim makes its changes reach onValueChanged, so the cached
                    // path is rebuilt with the new trim values.
                    this.trimPath.listeners.add(this);
                }
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Each property maps to one animation. Inner radius and inner roundness match only when
        // their animation exists, so for a polygon they fall through and are ignored, like any
        // property not listed.
        BaseKeyframeAnimation animation;
        if (property == LottieProperty.POLYSTAR_POINTS) {
            animation = this.pointCount;
        } else if (property == LottieProperty.POLYSTAR_ROTATION) {
            animation = this.rotation;
        } else if (property == LottieProperty.POSITION) {
            animation = this.position;
        } else if (property == LottieProperty.POLYSTAR_INNER_RADIUS && (animation = this.innerRadius) != null) {
            animation.setValueCallback(callback);
            return;
        } else if (property == LottieProperty.POLYSTAR_OUTER_RADIUS) {
            animation = this.outerRadius;
        } else if (property != LottieProperty.POLYSTAR_INNER_ROUNDEDNESS || (animation = this.innerRoundness) == null) {
            if (property == LottieProperty.POLYSTAR_OUTER_ROUNDEDNESS) {
                animation = this.outerRoundness;
            } else {
                return;
            }
        } else {
            animation.setValueCallback(callback);
            return;
        }
        animation.setValueCallback(callback);
    }

    @Override
    public void resolveKeyPath(PathMatcher keyPath, int depth, List<PathMatcher> accumulator, PathMatcher currentPartialKeyPath) {
        // Key-path matching is handed to ViewUtils.collectMatchingItems with this content as the
        // candidate.
        ViewUtils.collectMatchingItems(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
