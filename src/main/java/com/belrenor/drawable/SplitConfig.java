package com.belrenor.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.shapes.Shape;

// What a BitmapSplitDrawable paints: its base shape, the two regions' bitmaps (or one colour), the
// split orientation and the size.
public final class SplitConfig {
    public Shape shape;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public boolean useColor;
    public int orientation;
    public float shapeWidth;
    public float shapeHeight;
}
