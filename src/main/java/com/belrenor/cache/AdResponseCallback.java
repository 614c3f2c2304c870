/*
 * Upload result handler for LogCache that mirrors AdRequestCallback. A BatchUploadTask result
 * removes its count of lines, clears flushing and stores the flush time under the same decoded
 * PrefsStore ids that FrequencyCheckTask reads.
 */
package com.belrenor.cache;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.device2.PrefsStore;

/**
 * 网络结果回调
 */
public final class AdResponseCallback implements com.belrenor.upload.ResponseCallback {
    public final LogCache owner;

    public AdResponseCallback(LogCache owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object result) {
        // Any other result type changes nothing, including the flushing flag.
        if (result instanceof com.belrenor.upload.BatchUploadTask) {
            int consumed = ((com.belrenor.upload.BatchUploadTask) result).count;
            owner.removeLines(consumed);
            owner.flushing = false;
            Context ctx = owner.context;
            long ts = System.currentTimeMillis();
            PrefsStore.putLong(ctx,
                    StringDecoder.decode(16943),
                    StringDecoder.decode(92655),
                    ts);
        }
    }

    @Override
    public final void onError(Throwable exception) {
        // Clearing flushing without removing lines keeps them for the next attempt.
        owner.flushing = false;
    }
}
