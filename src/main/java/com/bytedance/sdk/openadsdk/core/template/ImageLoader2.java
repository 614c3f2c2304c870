/*
 * Implements the template renderer's ImageLoader by fetching images through ImageLoaderFacade and
 * either placing them in an ImageView or handing a Bitmap to a callback. loadImage builds the URL,
 * applies a cache key and tag from the render context's extras, and passes the response to
 * ImageTargetListener. That listener picks a decode path by result type, the animated flag, API
 * level and a WebP check, using ImageDecoder, BitmapDecoder or BitmapFactory. Every view update is
 * posted with ThreadUtils.runOnUiThread, while decoding runs on the calling or a background
 * thread. requestBitmap and displayImage instead deliver a single Bitmap or null.
 */
package com.bytedance.sdk.openadsdk.core.template;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.ImageLoader;
import com.bytedance.adsdk.ugeno.core.RenderContext;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.ImageRequest;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.image.core.decode.DecodeEnvironment;
import com.bytedance.sdk.component.image.core.decode.DecodeOptions;
import com.bytedance.sdk.component.image.core.decode.bitmap.BitmapDecoder;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.ImageFormatUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.image.ImageLoaderFacade;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.safedk.android.internal.partials.PangleFilesBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Map;

public class ImageLoader2 implements ImageLoader {

    /**
     * Writes the bytes to a file obtained from FileUtils; on API 28+ it decodes a possibly
     * animated drawable from that file with ImageDecoder, and below that it wraps a BitmapFactory
     * decode of the bytes in a BitmapDrawable. Returns null if opening the file or decoding fails.
     */
    private Drawable decodeDrawable(byte[] bArr) {
        FileOutputStream fileOutputStream = null;
        File file;
        try {
            file = FileUtils.getFile(AppContext.getContext(), StringDecoder.decode(91354), StringDecoder.decode(91355));
            fileOutputStream = PangleFilesBridge.fileOutputStreamCtor(file);
        } catch (Throwable th) {
            LogUtils2.error(StringDecoder.decode(91345), StringDecoder.decode(91356), th);
            return null;
        }
        try {
            fileOutputStream.write(bArr, 0, bArr.length);
            // API 28+ decodes through ImageDecoder from the written temp file
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Drawable decodeDrawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file));
                try {
                    fileOutputStream.close();
                } catch (Throwable th2) {}
                return decodeDrawable;
            }
            Drawable bitmapDrawable = new BitmapDrawable(AppContext.getContext().getResources(), BitmapFactory.decodeByteArray(bArr, 0, bArr.length));
            try {
                fileOutputStream.close();
            } catch (Throwable th3) {}
            return bitmapDrawable;
        } catch (Throwable th4) {
            LogUtils2.error(StringDecoder.decode(91345), StringDecoder.decode(91356), th4);
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th5) {}
            }
        }
    }

    /**
     * Decodes to the requested size and the view's scale type using ARGB_4444, then sets the
     * bitmap on the UI thread; a null decode leaves the view unchanged.
     */
    private void loadScaledBitmap(final ImageView imageView, byte[] bArr, int reqWidth, int reqHeight) {
        final Bitmap bitmap = new BitmapDecoder(reqWidth, reqHeight, imageView.getScaleType(), Bitmap.Config.ARGB_4444, reqWidth, reqHeight).decode(bArr, new DecodeEnvironment(AppContext.getContext(), new DecodeOptions.Builder().setEnabled(ImageLoaderFacade.isEnabled()).build()));
        if (bitmap != null) {
            ThreadUtils.runOnUiThread((Runnable) new NamedRunnable(StringDecoder.decode(91357)) {
                @Override
                public void run() {
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }

    /**
     * On API 28+ decodes straight from a ByteBuffer, so animated formats keep their frames; older
     * versions fall back to a static scaled bitmap.
     */
    private void loadImageBytes(final ImageView imageView, byte[] bArr, int reqWidth, int reqHeight) {
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.Source createSource = ImageDecoder.createSource(wrap);
            try {
                final Drawable decodeDrawable = ImageDecoder.decodeDrawable(createSource);
                if (decodeDrawable != null) {
                    ThreadUtils.runOnUiThread((Runnable) new NamedRunnable(StringDecoder.decode(91358)) {
                        @Override
                        public void run() {
                            // An animated drawable is started before it is attached so it plays
                            // once shown.
                            if (decodeDrawable instanceof AnimatedImageDrawable) {
                                ((AnimatedImageDrawable) decodeDrawable).start();
                            }
                            imageView.setImageDrawable(decodeDrawable);
                        }
                    });
                }
            } catch (IOException e) {
                // A decode IOException is only logged, and the view keeps its previous image.
                LogUtils2.warn(StringDecoder.decode(91345), e.getMessage());
            }
        } else {
            loadScaledBitmap(imageView, bArr, reqWidth, reqHeight);
        }
    }

    /**
     * Decodes off the UI thread through fetchDrawable, then sets the result on the UI thread; a
     * null decode clears the view's image.
     */
    private void loadDrawableAsync(byte[] bArr, final ImageView imageView) {
        try {
            fetchDrawable(bArr, new ImageCallback() {
                @Override
                public void onDrawable(final Drawable drawable) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The version check guards AnimatedImageDrawable, which exists only
                            // from API 28.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (drawable instanceof AnimatedImageDrawable)) {
                                ((AnimatedImageDrawable) drawable).start();
                            }
                            imageView.setImageDrawable(drawable);
                        }
                    });
                }
            });
        } catch (Exception e) {
            LogUtils2.warn(StringDecoder.decode(91345), e.getMessage());
        }
    }

    /**
     * Runs decodeDrawable on a background thread and calls the callback on that same thread, so
     * callers must post any view work themselves.
     */
    private void fetchDrawable(final byte[] bArr, final ImageCallback imageCallback) {
        ThreadUtils.runInBackground((Runnable) new NamedRunnable(StringDecoder.decode(91359)) {
            @Override
            public void run() {
                Drawable drawable = getDecodedDrawable(ImageLoader2.this, bArr);
                if (imageCallback != null) {
                    imageCallback.onDrawable(drawable);
                }
            }
        });
    }

    /**
     * Looks up a per-URL cache key in a map stored in the extras, and sets the tag only when it is
     * non-empty; a null context or extras leaves the request as it is.
     */
    private void applyRequestParams(RenderContext context, ImageRequest request, String url) {
        if (context != null) {
            Map<String, Object> extras = context.getExtras();
            if (extras != null) {
                Object keyMap = extras.get(StringDecoder.decode(8707));
                if (keyMap instanceof Map) {
                    // A URL that is missing from the map sets the key to null.
                    request.setKey((String) ((Map) keyMap).get(url));
                }
                String tag = (String) extras.get(StringDecoder.decode(8708));
                if (!TextUtils.isEmpty(tag)) {
                    request.setTag(tag);
                }
            }
        }
    }

    /**
     * Checks the byte signature from offset 0 with ImageFormatUtils.
     */
    public boolean isWebp(byte[] bArr) {
        return ImageFormatUtils.isWebp(bArr, 0);
    }

    /**
     * Requests load type 2 and always answers the callback once: with a Bitmap result directly,
     * with bytes decoded by BitmapFactory, or with null on error or any other result.
     */
    public void requestBitmap(RenderContext context, String str, final ImageLoader.BitmapCallback callback) {
        ImageRequest request = ImageLoaderFacade.createUrlRequest(str).loadType(2);
        applyRequestParams(context, request, str);
        request.into(new BaseModel() {
            @Override
            public void onError(int i, String str, Throwable th) {
                if (callback != null) {
                    callback.onBitmap(null);
                }
            }

            @Override
            public void onSuccess(ImageResponse response) {
                if (response == null) {
                    callback.onBitmap(null);
                } else if (callback != null) {
                    Object result = response.getResult();
                    if (result instanceof Bitmap) {
                        callback.onBitmap((Bitmap) result);
                        return;
                    }
                    // If BitmapFactory throws, the code falls through to the null callback below.
                    if (response.getResult() instanceof byte[]) {
                        try {
                            callback.onBitmap(BitmapFactory.decodeByteArray((byte[]) response.getResult(), 0, ((byte[]) response.getResult()).length));
                            return;
                        } catch (Throwable th) {
                        }
                    }
                    callback.onBitmap(null);
                }
            }
        });
    }

    /**
     * The built URL serves both as the request URL and as the lookup key in the extras map.
     */
    @Override
    public void loadImage(RenderContext context, String url, ImageView imageView, int reqWidth, int reqHeight, ImageLoader.BitmapCallback callback) {
        String buildUrl = UrlUtils.buildUrl(url);
        ImageRequest request = ImageLoaderFacade.createUrlRequest(buildUrl).loadType(1);
        applyRequestParams(context, request, buildUrl);
        // The listener holds the view weakly, so a pending request does not keep the view alive.
        request.into(new ImageTargetListener(imageView, this, reqWidth, reqHeight));
    }

    /**
     * The static helpers forward to private instance methods so that the nested listener can call
     * them with its loader reference.
     */
    private static Drawable getDecodedDrawable(ImageLoader2 imageLoader2, byte[] bArr) {
        return imageLoader2.decodeDrawable(bArr);
    }

    private static void loadDrawableInto(ImageLoader2 imageLoader2, byte[] bArr, ImageView imageView) {
        imageLoader2.loadDrawableAsync(bArr, imageView);
    }

    private static void showImageBytes(ImageLoader2 imageLoader2, ImageView imageView, byte[] bArr, int reqWidth, int reqHeight) {
        imageLoader2.loadImageBytes(imageView, bArr, reqWidth, reqHeight);
    }

    /**
     * Same as requestBitmap, after the URL is passed through UrlUtils.buildUrl.
     */
    @Override
    public void displayImage(RenderContext context, String str, ImageLoader.BitmapCallback callback) {
        requestBitmap(context, UrlUtils.buildUrl(str), callback);
    }

    /**
     * Places a finished image into the target view, if that view has not been garbage-collected by
     * then.
     */
    public static class ImageTargetListener implements BaseModel {
        private final WeakReference<ImageView> viewRef;
        private final ImageLoader2 loader;
        private final int reqWidth;
        private final int reqHeight;

        public ImageTargetListener(ImageView imageView, ImageLoader2 imageLoader2, int reqWidth, int reqHeight) {
            this.viewRef = new WeakReference<>(imageView);
            this.loader = imageLoader2;
            this.reqWidth = reqWidth;
            this.reqHeight = reqHeight;
        }

        /**
         * Errors are dropped, so the view keeps whatever image it already had.
         */
        @Override
        public void onError(int i, String str, Throwable th) {
        }

        @Override
        public void onSuccess(ImageResponse response) {
            try {
                ImageView imageView = this.viewRef.get();
                if (imageView != null) {
                    Object result = response.getResult();
                    if (result instanceof Drawable) {
                        final Drawable drawable = (Drawable) result;
                        final ImageView imageView2 = imageView;
                        ThreadUtils.runOnUiThread((Runnable) new NamedRunnable(StringDecoder.decode(91342)) {
                            @Override
                            public void run() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (drawable instanceof AnimatedImageDrawable)) {
                                    ((AnimatedImageDrawable) drawable).start();
                                }
                                imageView2.setImageDrawable(drawable);
                            }
                        });
                    } else if (result instanceof byte[]) {
                        byte[] bArr = (byte[]) result;
                        if (response.isAnimated()) {
                            // R is API 30, so this branch covers API 31 and up with the ByteBuffer
                            // decoder; API 30 and below use the file-based decode on a background
                            // thread.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                                showImageBytes(this.loader, imageView, bArr, this.reqWidth, this.reqHeight);
                            } else {
                                loadDrawableInto(this.loader, bArr, imageView);
                            }
                        } else if (this.loader.isWebp(bArr)) {
                            // Non-animated WebP bytes take the ImageDecoder path on API 28+ and
                            // the scaled bitmap path below that.
                            showImageBytes(this.loader, imageView, bArr, this.reqWidth, this.reqHeight);
                        } else {
                            // Other bytes decode on the current thread at the requested size in
                            // RGB_565, which has no alpha channel.
                            BitmapDecoder decoder = new BitmapDecoder(this.reqWidth, this.reqHeight, imageView.getScaleType(), Bitmap.Config.RGB_565, this.reqWidth, this.reqHeight);
                            DecodeEnvironment environment = new DecodeEnvironment(AppContext.getContext(), new DecodeOptions.Builder().setEnabled(ImageLoaderFacade.isEnabled()).build());
                            Bitmap bitmap = decoder.decode((byte[]) result, environment);
                            if (bitmap != null) {
                                ThreadUtils.runOnUiThread((Runnable) new NamedRunnable(StringDecoder.decode(91343)) {
                                    @Override
                                    public void run() {
                                        imageView.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }
                    } else if (result instanceof Bitmap) {
                        ThreadUtils.runOnUiThread((Runnable) new NamedRunnable(StringDecoder.decode(91344)) {
                            @Override
                            public void run() {
                                imageView.setImageBitmap((Bitmap) result);
                            }
                        });
                    }
                }
            } catch (Throwable th) {
                LogUtils2.warn(StringDecoder.decode(91345), th.getMessage());
            }
        }
    }

    /**
     * Receives the decoded drawable, or null, on the background thread used by fetchDrawable.
     */
    public interface ImageCallback {
        public void onDrawable(Drawable drawable);
    }
}
