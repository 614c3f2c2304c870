package com.brilano.sdk.core.common.res.image;

import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;

import java.io.InputStream;
import java.util.Map;

/**
 * Downloads one resource (an ad's image) from its url on the SDK's pool (the task is
 * ImageDownloader$1, which follows redirects and times the download). What is done with the body
 * and the outcome is up to the subclass; isLocal marks a resource that needs no download.
 */
public abstract class ImageDownloader {
    final String url;
    boolean isLocal;
    long startTimeMillis;
    long startElapsed;
    long endTimeMillis;
    long endElapsed;
    int contentLength;

    public ImageDownloader(String url) {
        this.url = url;
    }

    /** Runs the download on the SDK's pool. */
    public void start() {
        TaskExecutor.getInstance().execute(new ImageDownloader$1(this));
    }

    /** Extra request headers; none by default. */
    protected Map<String, String> getHeaders() {
        return null;
    }

    /** Takes the body of a 200 answer; false when it could not be kept. */
    protected abstract boolean writeStream(InputStream stream);

    protected abstract void onSuccess();

    protected abstract void onError(String message);
}
