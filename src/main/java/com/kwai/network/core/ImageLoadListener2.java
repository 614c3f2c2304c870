/*
 * Adapts image-loader callbacks to a LoadCallback reached through the listenerRef of a
 * ReferenceCallback. On completion the loaded bitmap goes to onSuccess. On failure it builds an
 * exception from the error message, loads a fallback drawable when config names a resource, and
 * calls onError. If the reference no longer yields a listener, either path only logs a warning.
 * Start and cancel events are ignored.
 */
package com.kwai.network.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.io.InputStream;

public class ImageLoadListener2 implements ImageLoadingListener {

    public final ImageLoaderFactory.ImageRequest config;
    public final ImageLoadBridge.ImageCallbackHolder callback;

    public ImageLoadListener2(ImageLoaderFactory.ImageRequest config,
        ImageLoadBridge.ImageCallbackHolder callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onLoadingFailed(String imageUrl, View view, LoadError errorInfo) {
        Bitmap bmpTmp = null;
        BitmapDrawable drawableTmp = null;
        // A resId of 0 means no fallback image. If decodeResource returns null, onError receives a
        // null drawable.
        if (config.resId != 0) {
            bmpTmp = BitmapFactory.decodeResource(ServiceManager.getContext()
                .getResources(), config.resId);
        }

        if (bmpTmp != null) {
            drawableTmp = new BitmapDrawable(ServiceManager.getContext()
                .getResources(), bmpTmp);
        }

        // When the error, or its message, is missing, a fixed default message is used instead.
        Exception exception = errorInfo != null && errorInfo.message != null ? new Exception(errorInfo.message) :
            new Exception(StringDecoder.decode(2713));
        // callback must be an ReferenceCallback or this cast throws. The listener
        // can be absent, in which case only a warning is logged.
        LoadCallback listener =
            (LoadCallback) ((ReferenceCallback) callback).listenerRef.get();
        if (listener != null) {
            listener.onError(exception, drawableTmp);
        } else {
            Logger4.logWarn(StringDecoder.decode(76989), StringDecoder.decode(76990));
        }
    }

    @Override
    public void onLoadingCancelled(String imageUrl, View view) {
    }

    @Override
    public void onLoadingStarted(String imageUrl, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUrl, View view, LoadResult loadedImageResult) {
        // loadedImageResult is read without a null check, so it must be non-null here; its bitmap
        // is passed to onSuccess as is.
        Bitmap loadedImage = loadedImageResult.bitmap;
        LoadCallback listener =
            (LoadCallback) ((ReferenceCallback) callback).listenerRef.get();
        if (listener != null) {
            listener.onSuccess(loadedImage);
        } else {
            Logger4.logWarn(StringDecoder.decode(76989), StringDecoder.decode(76990));
        }
    }

    @Override
    public boolean decodeStream(String imgUrl, InputStream bitmapStream, LoadResult loadedImageResult) {
        // Always returns false and reads nothing from the stream.
        return false;
    }

}
