package com.yk.ads.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Loads an image url to a bitmap through the SDK's ImageHandler (fetched once, kept in memory); the
 * callback hears the bitmap on the main thread, or null when there is none.
 */
public class ImageLoader {
    public abstract static class ImageLoadCallBack {
        public abstract void execute(Bitmap bitmap);
    }

    public void loadImg(Context context, String url, final ImageLoadCallBack callBack) {
        new ImageHandler().preloadImg(context, url, new ImageHandler.IImageHandlerCallback() {
            @Override
            public void onSuccess(Drawable drawable) {
                callBack.execute(drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null);
            }

            @Override
            public void onFailed(String reason) {
                callBack.execute(null);
            }
        });
    }
}
