package com.kwai.network.core;

import android.graphics.Bitmap;

/** Supplies the bitmap of an animation's image asset in place of the assets folder (BitmapStore keeps it). */
public interface ImageAssetDelegate {
    Bitmap fetchBitmap(ImageAssetInfo asset);
}
