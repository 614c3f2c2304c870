/*
 * Receives the result of an image load and shows it in an ImageView that is held only through a
 * weak reference, so a pending load does not keep a discarded view alive. Bitmap results go to
 * setImageBitmap, and Drawable results go through setImage, which also starts animated drawables
 * on Android P and later. Both kinds are applied on the main thread, and are posted to the main
 * handler when the callback arrives on another thread. The factory methods wrap every instance in
 * a ReportingCallback. An optional next callback is told of each error, and of each Bitmap or
 * Drawable success after the view update has been applied or queued.
 */
package com.bytedance.sdk.openadsdk.image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 * 图片绑定
 */
public class ImageViewCallback implements BaseModel {

    private BaseModel nextCallback;
    private final String tag = StringDecoder.d(73083);

    /**
     * Once the view is collected, onSuccess returns early and does nothing, and it does not notify
     * the next callback either.
     */
    private final WeakReference<ImageView> imageViewRef;

    private ImageViewCallback(ImageView imageView) {
        this.imageViewRef = new WeakReference<>(imageView);
    }

    private ImageViewCallback(ImageView imageView, BaseModel callback) {
        this.imageViewRef = new WeakReference<>(imageView);
        nextCallback = callback;
    }

    /**
     * Callers never receive the bare ImageViewCallback, only the ReportingCallback built around it
     * with the ad and tag.
     */
    public static BaseModel create(AdModel ad, String tag, ImageView imageView) {
        ImageViewCallback callback = new ImageViewCallback(imageView);
        return new ReportingCallback<>(ad, tag, callback);
    }

    public static BaseModel create(
            AdModel ad, String tag, ImageView imageView, BaseModel nextCallback) {
        ImageViewCallback callback = new ImageViewCallback(imageView, nextCallback);
        return new ReportingCallback<>(ad, tag, callback);
    }

    /**
     * Static entry used by the main-thread Runnable in onSuccess to reach the private setImage.
     */
    public static void bindImage(ImageViewCallback callback, Object data, ImageView imageView) {
        callback.setImage(data, imageView);
    }

    /**
     * Requires data to be a Drawable, because the cast on the last line throws ClassCastException
     * for anything else.
     */
    private void setImage(Object data, ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // AnimatedImageDrawable exists only from API 28, so the version check must come before
            // the instanceof test; starting the drawable before it is attached makes it play as
            // soon as it is shown.
            if (data instanceof AnimatedImageDrawable) {
                AnimatedImageDrawable drawable = (AnimatedImageDrawable) data;
                drawable.start();
            }
        }
        imageView.setImageDrawable((Drawable) data);
    }

    @Override
    public void onError(int code, String message, Throwable throwable) {
        if (nextCallback != null) {
            nextCallback.onError(code, message, throwable);
        }
    }

    @Override
    public void onSuccess(final ImageResponse imageData) {
        final ImageView imageView = imageViewRef.get();
        if (imageView == null) {
            return;
        }
        // A result that is neither a Bitmap nor a Drawable falls through both branches, so the
        // view is left unchanged and the next callback is not called.
        final Object data = imageData.getResult();
        if (data instanceof Bitmap) {
            if (ThreadUtils.isMainThread()) {
                imageView.setImageBitmap((Bitmap) data);
            } else {
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap((Bitmap) data);
                    }
                });
            }
            // Runs right after the post when off the main thread, so the next callback can see
            // success before the bitmap is actually on screen.
            if (nextCallback != null) {
                nextCallback.onSuccess(imageData);
            }
        } else if (data instanceof Drawable) {
            if (ThreadUtils.isMainThread()) {
                setImage(data, imageView);
            } else {
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ImageViewCallback.bindImage(ImageViewCallback.this, data, imageView);
                    }
                });
            }
            if (nextCallback != null) {
                nextCallback.onSuccess(imageData);
            }
        }
    }
}
