package com.belrenor.image2;

/** Hands a failed download to its listener (posted to the main thread by DownloadTask). */
public final class PreloadRecord implements Runnable {
    public final ImageDownloadListener listener;
    public final String url;
    public final String message;

    public PreloadRecord(ImageDownloadListener listener, String url, String message) {
        this.listener = listener;
        this.url = url;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onDownloadFailed(url, message);
    }
}
