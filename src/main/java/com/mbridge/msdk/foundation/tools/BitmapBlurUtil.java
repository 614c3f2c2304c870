package com.mbridge.msdk.foundation.tools;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.adexpress.util.BlurUtils;

/** Blurs images (a dynamic view's campaign images behind it): the tree's one box blur, BlurUtils (rows, then columns). */
public class BitmapBlurUtil {

    /** A blurred copy of the image, each pixel the mean of the pixels within radius along each axis; the image itself for radius < 1. */
    public static Bitmap blur(Bitmap source, int radius) {
        return BlurUtils.blur(null, source, radius);
    }
}
