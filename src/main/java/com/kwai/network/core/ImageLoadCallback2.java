/*
 * Applies a loaded image to a target at a fixed size and reports the outcome to an optional
 * listener.
 */
package com.kwai.network.core;

import android.graphics.Bitmap;

import com.StringDecoder;

public class ImageLoadCallback2 implements ProgressCallback.Listener {

    public final ImageTarget imageView;
    public final int width;
    public final int height;
    public final ImageLoadResult.Listener callback;

    public ImageLoadCallback2(ImageLoaderImpl loader, ImageTarget view, int w, int h, ImageLoadResult.Listener cb) {
        imageView = view;
        width = w;
        height = h;
        callback = cb;
    }

    @Override
    public void onImageLoaded(byte[] bytes, Bitmap bmp, boolean isBytes) {
        try {
            if (isBytes && bytes != null && bytes.length > 0) {
                imageView.setImageBytes(bytes, width, height);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (!isBytes && bmp != null) {
                imageView.setImageBitmap(bmp);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onError(new Exception(StringDecoder.decode(30855)));
            }
        } catch (Exception ex) {
            if (callback != null) {
                callback.onError(ex);
            }
        }
    }

}
