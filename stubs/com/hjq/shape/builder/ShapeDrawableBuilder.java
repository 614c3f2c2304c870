// Stand-in for the hjq shape library (com.hjq.shape.builder.ShapeDrawableBuilder): builds a view's background
// from its shape_* attributes (solid / pressed / selected colour, corner radii, stroke, gradient).
// Its callers set the solid colour and gradient colours through the public fields.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.hjq.shape.R;

public class ShapeDrawableBuilder {

    private final View mView;
    private final int mShape;
    /** The solid fill colour. */
    public int solidColor;
    private Integer mPressedColor;
    private Integer mSelectedColor;
    private Integer mDisabledColor;
    /** The gradient colours; null for a solid fill. */
    public int[] gradientColors;
    private int mAngle;
    private float mTopLeft, mTopRight, mBottomLeft, mBottomRight;
    private int mStrokeColor;
    private Integer mStrokeSelectedColor;
    private int mStrokeWidth;

    public ShapeDrawableBuilder(View view, TypedArray a) {
        mView = view;
        mShape = a.getInt(R.styleable.ShapeCommon_shape_type, GradientDrawable.RECTANGLE);
        solidColor = a.getColor(R.styleable.ShapeCommon_shape_solidColor, 0);
        mPressedColor = color(a, R.styleable.ShapeCommon_shape_solidPressedColor);
        mSelectedColor = color(a, R.styleable.ShapeCommon_shape_solidSelectedColor);
        mDisabledColor = color(a, R.styleable.ShapeCommon_shape_solidDisabledColor);
        float radius = a.getDimension(R.styleable.ShapeCommon_shape_radius, 0);
        mTopLeft = a.getDimension(R.styleable.ShapeCommon_shape_topLeftRadius, radius);
        mTopRight = a.getDimension(R.styleable.ShapeCommon_shape_topRightRadius, radius);
        mBottomLeft = a.getDimension(R.styleable.ShapeCommon_shape_bottomLeftRadius, radius);
        mBottomRight = a.getDimension(R.styleable.ShapeCommon_shape_bottomRightRadius, radius);
        mStrokeColor = a.getColor(R.styleable.ShapeCommon_shape_strokeColor, 0);
        mStrokeSelectedColor = color(a, R.styleable.ShapeCommon_shape_strokeSelectedColor);
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.ShapeCommon_shape_strokeWidth, 0);
        if (a.hasValue(R.styleable.ShapeCommon_shape_startColor) && a.hasValue(R.styleable.ShapeCommon_shape_endColor)) {
            gradientColors = new int[]{a.getColor(R.styleable.ShapeCommon_shape_startColor, 0),
                    a.getColor(R.styleable.ShapeCommon_shape_endColor, 0)};
        }
        mAngle = a.getInt(R.styleable.ShapeCommon_shape_angle, 0);
    }

    private static Integer color(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    /** Whether the attributes asked for a drawn background. */
    public boolean isDrawable() {
        return solidColor != 0 || gradientColors != null || mStrokeWidth > 0 || mPressedColor != null || mSelectedColor != null;
    }

    private GradientDrawable build(int solid, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(mShape);
        if (gradientColors != null && gradientColors.length > 1) {
            d.setColors(gradientColors);
            d.setOrientation(orientation());
        } else {
            d.setColor(solid);
        }
        d.setCornerRadii(new float[]{mTopLeft, mTopLeft, mTopRight, mTopRight, mBottomRight, mBottomRight, mBottomLeft, mBottomLeft});
        if (mStrokeWidth > 0) d.setStroke(mStrokeWidth, stroke);
        return d;
    }

    private GradientDrawable.Orientation orientation() {
        switch (((mAngle % 360) + 360) % 360) {
            case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    public Drawable buildBackgroundDrawable() {
        if (mPressedColor == null && mSelectedColor == null && mDisabledColor == null && mStrokeSelectedColor == null) {
            return build(solidColor, mStrokeColor);
        }
        StateListDrawable states = new StateListDrawable();
        if (mPressedColor != null) states.addState(new int[]{android.R.attr.state_pressed}, build(mPressedColor, mStrokeColor));
        if (mSelectedColor != null || mStrokeSelectedColor != null) {
            states.addState(new int[]{android.R.attr.state_selected}, build(mSelectedColor != null ? mSelectedColor : solidColor,
                    mStrokeSelectedColor != null ? mStrokeSelectedColor : mStrokeColor));
        }
        if (mDisabledColor != null) states.addState(new int[]{-android.R.attr.state_enabled}, build(mDisabledColor, mStrokeColor));
        states.addState(new int[]{}, build(solidColor, mStrokeColor));
        return states;
    }

    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }
}
