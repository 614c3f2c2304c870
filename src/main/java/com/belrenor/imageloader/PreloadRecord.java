package com.belrenor.imageloader;

import android.os.SystemClock;

import java.io.InputStream;

/**
 * One creative download (an image for the SDK's image loader): UrlFetchTask fetches its url,
 * hands the body to saveStream and reports onLoaded or onError; each step of the fetch stamps the
 * record (update).
 */
public abstract class PreloadRecord {
    /** The record's key (its cache key); the url it is made from. */
    public final String label;
    public final String url;
    public int contentLength;
    /** When the fetch last moved (SystemClock.elapsedRealtime()), 0 before it starts. */
    public long lastUpdate;

    public PreloadRecord(String url) {
        this.label = url;
        this.url = url;
    }

    /** Stamps the record as its fetch moves on. */
    public static void update(PreloadRecord record) {
        record.lastUpdate = SystemClock.elapsedRealtime();
    }

    /** Hands the fetch to the thread that runs it. */
    public abstract void enqueue(UrlFetchTask task);

    /** Stores the downloaded body; false when it could not be stored. */
    public abstract boolean saveStream(InputStream in);

    public abstract void onLoaded();

    public abstract void onError(String message);
}
