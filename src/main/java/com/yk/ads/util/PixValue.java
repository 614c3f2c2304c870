package com.yk.ads.util;

import android.content.res.Resources;

/** Sizes of the house ads: dip converts density-independent pixels to pixels, pix keeps pixels. */
public class PixValue {
    public static final PixValue dip = new PixValue(true);
    public static final PixValue pix = new PixValue(false);
    private final boolean scaled;

    private PixValue(boolean scaled) {
        this.scaled = scaled;
    }

    public int valueOf(float value) {
        float density = scaled ? Resources.getSystem().getDisplayMetrics().density : 1f;
        return Math.round(value * density);
    }
}
