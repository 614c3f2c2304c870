package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

/** Changes a decoded bitmap before it is handed to the callback (e.g. ImageManager's blur). */
public interface BitmapTransformer {
    Bitmap transform(Bitmap bitmap);
}
