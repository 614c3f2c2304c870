package com.mbridge.msdk.foundation.same.image;

import android.graphics.Bitmap;

/** Hears how one image load ended. */
public interface ImageLoadListener {
    void onFailedLoad(String message, String url);

    void onSuccessLoad(Bitmap bitmap, String url);
}
