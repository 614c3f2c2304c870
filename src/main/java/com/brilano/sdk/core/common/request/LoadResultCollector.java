/*
 * Wraps a LoadListener so the delegate hears about a load at most once, through either one success
 * or one combined error. Errors are buffered under a lock until their count reaches maxErrors.
 * flushErrors then joins their messages and forwards them with the AdError of the last entry. The
 * loaded flag is set before either forward and blocks every later success or error from reaching
 * the delegate, while finished records that a success arrived. onBegin and onLoaded are empty
 * hooks that run before the locked work.
 */
package com.brilano.sdk.core.common.request;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadResultCollector extends LoadListenerBase {
    private static final String TAG = "uv";
    private final LoadListener listener;
    private final Object lock = new Object();
    private final AtomicInteger errorCount = new AtomicInteger(0);
    private final List<LoadErrorEntry> errors = new ArrayList<>();
    /**
     * Fixed at 2 by the constructor, so the second error triggers the flush; a third makes
     * incrementAndGet return 3 and does nothing.
     */
    private final int maxErrors;
    private volatile boolean finished;
    private volatile boolean loaded;
    public static final class LoadErrorEntry {
        public LoadErrorEntry(int code, String message, AdError error) {
            this.code = code; this.message = message; this.error = error;
        }
        int code;
        String message;
        AdError error;
    }

    public LoadResultCollector(LoadListener delegate) {
        this.listener = delegate;
        this.maxErrors = 2;
    }

    public final boolean isFinished() {
        // Read under the same lock that onLoadFinish holds while setting it.
        synchronized (lock) { return finished; }
    }

    public void onBegin(int flags) {  /* Hook: subclasses may override */ }

    public void onLoaded(int flags, Object data) {  /* Hook: subclasses may override */ }

    @Override
    public void onLoadError(int code, String message, AdError error) {
        onBegin(code);
        synchronized (lock) {
            errors.add(new LoadErrorEntry(code, message, error));
            // The == test flushes only on the second error. If a success arrives after one error,
            // the success is forwarded and the buffered error never reaches the delegate.
            if (errorCount.incrementAndGet() == maxErrors) { flushErrors(); }
        }
    }

    private void flushErrors() {
        if (listener != null && !loaded) {
            loaded = true;
            StringBuilder messageBuilder = new StringBuilder();
            AdError lastError = null;
            // The loop runs over a copy, and the buffer is cleared afterwards so flushed entries
            // are not kept.
            List<LoadErrorEntry> snapshot = new ArrayList<>(errors);
            for (LoadErrorEntry entry : snapshot) {
                if (entry == null) continue;
                // The first message starts the text and each later one is preceded by the
                // StringDecoder.d(587) separator, so messages "a" and "b" become a, separator, b.
                if (TextUtils.isEmpty(messageBuilder.toString())) {
                    messageBuilder.append(entry.message);
                } else {
                    messageBuilder.append(StringDecoder.d(587)).append(entry.message);
                }
                lastError = entry.error;
            }
            errors.clear();
            // Falls back to an error built from ErrorCode when no entry carried an AdError.
            if (lastError == null) {
                lastError = ErrorCode.getErrorCode(StringDecoder.d(6372), "", "");
            }
            // The combined error is forwarded with code 0, not with any entry's own code.
            listener.onLoadError(0, messageBuilder.toString(), lastError);
        }
    }

    @Override
    public void onLoadFinish(int flags, Object data) {
        onLoaded(flags, data);
        synchronized (lock) {
            // finished is set even when there is no delegate or it was already notified.
            finished = true;
            if (listener != null && !loaded) {
                loaded = true;
                listener.onLoadFinish(flags, data);
            }
        }
    }

    private void finishLoad(int flags, Object data) {
        finished = true;
        if (listener != null && !loaded) {
            loaded = true;
            listener.onLoadFinish(flags, data);
        }
    }
}
