package com.belrenor.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Reads an image file of the cache (the bridge's web view serves it): its bitmap, or null when it can't be decoded. */
public final class BitmapFileLoader {
    private BitmapFileLoader() {
    }

    public static Bitmap loadFromFile(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (Throwable e) {
            return null;
        }
    }
}
