package com.kwai.network.core;

import android.graphics.Bitmap;

/** An image asset of an animation (AnimationComposition.imageMap, keyed by asset id) and its loaded bitmap. */
public class ImageAssetInfo {
    public Bitmap bitmap;
}
