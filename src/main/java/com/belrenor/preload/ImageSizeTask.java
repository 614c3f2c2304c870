/*
 * Fetches the ad's fallback image over HTTP to read its pixel dimensions without building a
 * bitmap, stores them on the ad data and advances the owner to stage 3. Start and end times go to
 * the SessionTracker record keyed by slot and request ids. Any fetch or decode error is only
 * printed, so the dimensions stay 0 and the stage still advances.
 */
package com.belrenor.preload;

import android.graphics.BitmapFactory;

import com.StringDecoder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.SessionTracker;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ImageSizeTask implements Runnable {

    public final IlrdSignalProvider owner;

    public ImageSizeTask(IlrdSignalProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String primaryUrl = owner.adData.fallbackUrl;
        int width = 0;
        int height = 0;
        AdRequestInfo request = owner.adRequest;
        // The key is slotId, a decoded separator, then requestId; VideoMetaTask builds the same
        // key.
        String key = request.slotId + StringDecoder.decode(50707) + request.requestId;
        SessionTracker.getInstance().getRecord(key).startTime = System.currentTimeMillis();
        InputStream stream = null;
        URL url;
        try {
            url = new URL(primaryUrl);
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Connect waits at most 2000 ms and each read at most 5000 ms, bounding how long this
            // task blocks.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(5000);
            stream = connection.getInputStream();
            // only the image bounds are decoded
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels, and leaves them at -1 when the header cannot be read.
            BitmapFactory.decodeStream(stream, null, options);
            width = options.outWidth;
            height = options.outHeight;
        } catch (Throwable e) {
            e.getMessage();
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Clamps that -1 to 0, so an unreadable image gives 0x0.
        if (width < 0) {
            width = 0;
        }
        if (height < 0) {
            height = 0;
        }
        synchronized (owner.adData) {
            // Width goes into loadProgress under the adData lock; height goes into the play state.
            owner.adData.loadProgress = width;
        }
        owner.adData.setPlayState(height);
        SessionTracker.getInstance().getRecord(key).endTime = System.currentTimeMillis();
        owner.adData.getLoadProgress();
        owner.adData.getPlayState();
        SessionTracker.getInstance().getRecord(key);
        // Reached on success and failure alike.
        owner.setStage(3);
    }

}
