/*
 * Adapts image loader events to a listener stored in a ReferenceCallback. A failure becomes an
 * Exception carrying the error message and goes to onError, and a completion calls onSuccess.
 * Start and cancel events are ignored, so a cancelled load reports nothing.
 */
package com.kwai.network.core;

import android.view.View;

import java.io.InputStream;

public class ImageLoadListener implements ImageLoadingListener {
    public final ImageLoadBridge.ImageCallbackHolder callback;

    /**
     * The request argument is not kept; only the callback holder is stored.
     */
    public ImageLoadListener(ImageLoaderFactory.ImageRequest request, ImageLoadBridge.ImageCallbackHolder callbackHolder) {
        this.callback = callbackHolder;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
    }

    @Override
    public void onLoadingFailed(String uri, View view, LoadError error) {
        if (this.callback != null) {
            Exception exception = new Exception(error.message);
            // The holder must be a ReferenceCallback; any other implementation fails this cast.
            ReferenceCallback weakCallbackHolder = (ReferenceCallback) this.callback;
            // Nothing is reported when the holder is null, its reference is null, or the reference
            // no longer returns a listener.
            if (weakCallbackHolder.listenerRef != null && weakCallbackHolder.listenerRef.get() != null) {
                ((ImageLoadResult.Listener) weakCallbackHolder.listenerRef.get()).onError(exception);
            }
        }
    }

    @Override
    public void onLoadingComplete(String uri, View view, LoadResult result) {
        // A success passes no image or result data on to the listener.
        if (this.callback != null) {
            ReferenceCallback weakCallbackHolder = (ReferenceCallback) this.callback;
            if (weakCallbackHolder.listenerRef != null && weakCallbackHolder.listenerRef.get() != null) {
                ((ImageLoadResult.Listener) weakCallbackHolder.listenerRef.get()).onSuccess();
            }
        }
    }

    @Override
    public boolean decodeStream(String uri, InputStream inputStream, LoadResult result) {
        // The stream is never taken over: the loader decodes every image itself.
        return false;
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }
}
