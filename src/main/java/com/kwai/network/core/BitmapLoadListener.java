/*
 * Receives image-loader callbacks for one ImageView and hands the callback either raw GIF bytes or
 * a decoded bitmap. decodeStream reads the whole stream. If the bytes are GIF data, it posts them
 * to the view's thread and sets loaded, so a later onLoadingComplete skips the bitmap path.
 * Otherwise it returns false, and onLoadingComplete delivers result.bitmap with the GIF flag
 * false. Start, cancel and failure events send nothing to the callback.
 */
package com.kwai.network.core;

import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Takes loader events for one image view and delivers either raw GIF bytes or a decoded bitmap.
 * The callback must be a ProgressCallback.Listener, because both delivery paths cast it.
 */
public class BitmapLoadListener implements ImageLoadingListener {
    public final ProgressCallback.Listener callback;
    /**
     * Set only after GIF bytes are handed off in decodeStream; while it is false,
     * onLoadingComplete delivers the decoded bitmap.
     */
    public boolean loaded;
    public final ImageView imageView;

    public BitmapLoadListener(ImageLoaderFactory.ImageRequest imageDecoder2, ProgressCallback.Listener callback, ImageView imageView) {
        this.callback = callback;
        this.imageView = imageView;
        this.loaded = false;
    }

    @Override
    public void onLoadingStarted(String str, View view) {

    }

    @Override
    public void onLoadingComplete(String str, View view, LoadResult result) {
        if (!loaded) {
            // Bitmap path: no byte array, the decoded bitmap and GIF flag false.
            callback.onImageLoaded(null, result.bitmap, false);
            Logger4.logInfo(StringDecoder.decode(2715), StringDecoder.decode(77028));
        }
    }

    @Override
    public boolean decodeStream(String str, InputStream inputStream, LoadResult loadResult) {
        Logger4.logInfo(StringDecoder.decode(2715), StringDecoder.decode(2716));
        try {
            // Buffers the entire stream in memory in 1024-byte chunks, because the GIF check and
            // the callback both need the complete byte array.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }
            byte[] data = baos.toByteArray();

            if (ImageLoaderFactory.ImageRequest.isGifData(data)) {
                // View.post queues the delivery on the thread that owns the view, so the callback
                // does not run on the loader's thread.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(data, null, true);
                    }
                });

                loaded = true;
                Logger4.logInfo(StringDecoder.decode(2715), StringDecoder.decode(77029));
                // Returning true marks the stream as consumed here; non-GIF data and any read
                // error return false with nothing delivered.
                return true;
            }
            Logger4.logInfo(StringDecoder.decode(2715), StringDecoder.decode(77030));
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onLoadingFailed(String str, View view, LoadError loadError) {
        // The exception is built but not passed on.
        new Exception(loadError.message);

    }

    @Override
    public void onLoadingCancelled(String str, View view) {

    }
}
