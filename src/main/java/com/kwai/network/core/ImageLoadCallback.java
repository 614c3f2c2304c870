/*
 * Adapts image-loader events to a result listener held through a java.lang.ref.Reference. A
 * failure becomes an onError call with an Exception, a completed load becomes onSuccess, and start
 * and cancel events are ignored. decodeStream is a separate hook that buffers the whole stream and
 * reports whether the bytes are GIF data. The holder must be a ReferenceCallback whose referent is
 * an ImageLoadResult.Listener. If the holder is null or the referent has been cleared, events are
 * dropped.
 */
package com.kwai.network.core;

import android.view.View;

import com.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.Reference;

public class ImageLoadCallback implements ImageLoadingListener
{
    /**
     * The callbacks below cast this holder to ReferenceCallback, so any other holder type fails
     * with ClassCastException.
     */
    public final ImageLoadBridge.ImageCallbackHolder listener;
    public final String imageUrl;

    public ImageLoadCallback(final ImageLoaderFactory.ImageRequest imageRequest, final ImageLoadBridge.ImageCallbackHolder listener, final String imageUrl) {
        this.listener = listener;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadingStarted(final String s, final View view) {
    }

    @Override
    public void onLoadingFailed(final String s, final View view, final LoadError failReason) {
        if (this.listener != null) {
            Exception ex;
            // The loader's message is used when there is one; otherwise a fixed decoded text fills
            // the Exception.
            if (failReason != null && failReason.message != null) {
                ex = new Exception(failReason.message);
            }
            else {
                ex = new Exception(StringDecoder.d(2713));
            }
            final ReferenceCallback callback = (ReferenceCallback) this.listener;
            final Reference reference = callback.listenerRef;
            // A cleared reference means the listener is gone, so the failure is dropped without
            // any report.
            if (reference != null && reference.get() != null) {
                ((ImageLoadResult.Listener) callback.listenerRef.get()).onError(ex);
            }
        }
    }

    @Override
    public void onLoadingComplete(final String s, final View view, final LoadResult renderState) {
        final String s2 = StringDecoder.d(2715);
        Logger4.logVerbose(s2, new StringBuilder(StringDecoder.d(2714)).append(this.imageUrl).toString());
        if (this.listener != null) {
            final ReferenceCallback callback = (ReferenceCallback) this.listener;
            final Reference reference = callback.listenerRef;
            if (reference != null && reference.get() != null) {
                ((ImageLoadResult.Listener) callback.listenerRef.get()).onSuccess();
            }
        }
    }

    @Override
    public boolean decodeStream(final String s, final InputStream inputStream, final LoadResult renderState) {
        Logger4.logInfo(StringDecoder.d(2715), StringDecoder.d(2716));
        final boolean b = false;
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks until read returns -1, so a 5000-byte image takes five
            // reads with data before the end marker, and the whole image is held in memory.
            final byte[] array = new byte[1024];
            while (true) {
                final int read;
                final byte[] sync = array;
                if ((read = inputStream.read(sync)) == -1) {
                    final byte[] byteArray = byteArrayOutputStream.toByteArray();
                    return ImageLoaderFactory.ImageRequest.isGifData(byteArray) || b;
                }
                byteArrayOutputStream.write(array, 0, read);
            }
        }
        catch (Exception ex) {
            return b;
        }
    }

    @Override
    public void onLoadingCancelled(final String s, final View view) {
    }
}
