package com.belrenor.cache7;

/** Tells one waiting callback that its image could not be had. */
public final class LoadFailure implements Runnable {
    public final BitmapLoadCallback callback;
    public final String url;
    public final String message;

    public LoadFailure(BitmapLoadCallback callback, String url, String message) {
        this.callback = callback;
        this.url = url;
        this.message = message;
    }

    @Override
    public void run() {
        callback.onLoadError(message);
    }
}
