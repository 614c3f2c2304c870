// Stand-in for the R class of com.hjq.shape: its resources (stubs/res) as linked into the app's R by aapt.
package com.hjq.shape;

public final class R {
    public static final class styleable {
        public static final int[] ShapeCommon = com.jalrilio.duanju.R.styleable.ShapeCommon;
        public static final int ShapeCommon_shape_type = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_type;
        public static final int ShapeCommon_shape_solidColor = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_solidColor;
        public static final int ShapeCommon_shape_solidPressedColor = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_solidPressedColor;
        public static final int ShapeCommon_shape_solidSelectedColor = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_solidSelectedColor;
        public static final int ShapeCommon_shape_solidDisabledColor = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_solidDisabledColor;
        public static final int ShapeCommon_shape_radius = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_radius;
        public static final int ShapeCommon_shape_topLeftRadius = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_topLeftRadius;
        public static final int ShapeCommon_shape_topRightRadius = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_topRightRadius;
        public static final int ShapeCommon_shape_bottomLeftRadius = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_bottomLeftRadius;
        public static final int ShapeCommon_shape_bottomRightRadius = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_bottomRightRadius;
        public static final int ShapeCommon_shape_strokeColor = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_strokeColor;
        public static final int ShapeCommon_shape_strokeSelectedColor = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_strokeSelectedColor;
        public static final int ShapeCommon_shape_strokeWidth = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_strokeWidth;
        public static final int ShapeCommon_shape_startColor = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_startColor;
        public static final int ShapeCommon_shape_endColor = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_endColor;
        public static final int ShapeCommon_shape_angle = com.jalrilio.duanju.R.styleable.ShapeCommon_shape_angle;
    }
}
