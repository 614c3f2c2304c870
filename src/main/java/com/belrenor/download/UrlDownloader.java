package com.belrenor.download;

import com.belrenor.tasks.DownloadJob;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One url fetched into the SDK's file cache (preload.StreamCacheTask): start() announces it, hands
 * the fetch job to execute (the subclass picks the pool), the job passes the body to saveStream,
 * and a failure (a status other than 200, an unsaved body, an I/O error) goes to onDownloadFailed.
 */
public abstract class UrlDownloader {
    public final String url;

    public UrlDownloader(String url) {
        this.url = url;
    }

    public abstract boolean saveStream(InputStream stream);

    public abstract void onStarted();

    public abstract void execute(DownloadJob job);

    public abstract void onDownloadFailed(String error);

    public void start() {
        onStarted();
        execute(new DownloadJob() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(30000);
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        onDownloadFailed(String.valueOf(code));
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    boolean saved;
                    try {
                        saved = saveStream(in);
                    } finally {
                        in.close();
                    }
                    if (!saved) {
                        onDownloadFailed("not saved");
                    }
                } catch (Exception e) {
                    onDownloadFailed(String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
