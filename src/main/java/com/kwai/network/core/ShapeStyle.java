package com.kwai.network.core;

/**
 * The shape style of a view (TaskEnvelope.shape): its background fill (type, colour, gradient),
 * stroke, corners, shadow and opacity, as ValueHelper.createBackground, createShadow and
 * mergeShapeStyle read them. Written from those readers; the tree names no field tag of this
 * message, so it is filled in code only.
 */
public final class ShapeStyle {
    /** 0 draws no background. */
    public int type;
    public String color;
    public FloatBox corners;
    public Stroke stroke;
    public Gradient gradient;
    public Shadow shadow;
    public FloatValueMessage alpha;

    /** The outline: width, dash width and gap in dp, and its colour. */
    public static final class Stroke {
        public float width;
        public String color;
        public float dashWidth;
        public float dashGap;
    }

    /** A linear gradient: 0 is none; its colours and orientation code. */
    public static final class Gradient {
        public int type;
        public String[] colors;
        public int orientation;
    }

    /** The drop shadow: colour, offsets and blur in dp. */
    public static final class Shadow {
        public String color;
        public float offsetX;
        public float offsetY;
        public float blur;
    }
}
