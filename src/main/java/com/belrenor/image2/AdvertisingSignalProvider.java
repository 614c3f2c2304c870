package com.belrenor.image2;

/** Hands a downloaded file to its download's listener (posted to the main thread by DownloadTask). */
public final class AdvertisingSignalProvider implements Runnable {
    public final ImageDownloadListener listener;
    public final String filePath;
    public final String url;

    public AdvertisingSignalProvider(ImageDownloadListener listener, String filePath, String url) {
        this.listener = listener;
        this.filePath = filePath;
        this.url = url;
    }

    @Override
    public void run() {
        listener.onDownloaded(filePath, url);
    }
}
