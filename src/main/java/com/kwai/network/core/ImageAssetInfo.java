package com.kwai.network.core;

import android.graphics.Bitmap;

/**
 * An image asset of an animation (AnimationComposition.imageMap, keyed by asset id): its file name under the images
 * folder (or inline data) and its loaded bitmap.
 */
public class ImageAssetInfo {
    public String fileName;
    public Bitmap bitmap;
}
