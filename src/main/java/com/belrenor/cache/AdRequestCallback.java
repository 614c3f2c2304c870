/*
 * Completion listener for a LogCache flush. Success removes the sent lines, clears the flushing
 * flag and records the flush time in PrefsStore. Failure only clears the flag, so a later check
 * can retry.
 */
package com.belrenor.cache;

import com.StringDecoder;
import com.belrenor.device2.PrefsStore;
import com.belrenor.sdk.api.AdError;

/**
 * AdRequestCallback
 */
public final class AdRequestCallback implements com.belrenor.deviceinfo.LoadListener {
    public final LogCache owner;

    public AdRequestCallback(LogCache owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(int progress) {}

    @Override
    public final void onSuccess(int status, Object value) {
        try {
            // value must be the Integer count of sent lines. Any other value throws, so flushing
            // is cleared but no lines are removed and no time is stored.
            int res = (Integer) value;
            owner.removeLines(res);
            owner.flushing = false;
            PrefsStore.putLong(owner.context,
                    StringDecoder.decode(16943),
                    StringDecoder.decode(92655),
                    System.currentTimeMillis());
        } catch (Throwable ignored) {
            owner.flushing = false;
        }
    }

    @Override
    public final void onFailure(int errorCode, String message, AdError error) {
        owner.flushing = false;
    }
}
