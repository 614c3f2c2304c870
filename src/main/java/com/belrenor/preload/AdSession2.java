/*
 * Tracks one timed media-loading attempt for an IlrdSignalProvider host and reports a single
 * outcome. The constructor schedules a TimeoutTask, after which loadAd either finishes at once or
 * hands off to WebViewInitTask, whose WebViewCallback later calls complete. failWith and the
 * timeout also end in complete. The finished flag makes complete act once, so whichever of
 * success, failure or timeout arrives first wins and later calls return early.
 */
package com.belrenor.preload;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.cache.EventLogger;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.scheduler.TimeoutScheduler;
import evbelor.vfito.StringConcat;

public final class AdSession2 {
    public final IlrdSignalProvider host;
    public final long startTime;
    /**
     * Set under the instance lock in complete, and volatile so WebViewCallback can read it without
     * locking.
     */
    public volatile boolean finished;
    public final boolean finishOnly;
    public final TimeoutTask timeoutTask;

    public AdSession2(IlrdSignalProvider owner, long timeout, long startTime, boolean finishOnly) {
        this.host = owner;
        this.startTime = startTime;
        this.finishOnly = finishOnly;
        this.finished = false;
        this.timeoutTask = new TimeoutTask(this);
        // Scheduled in the constructor, so the timeout clock runs from construction, not from
        // loadAd.
        TimeoutScheduler.getInstance().executor.schedule(timeoutTask, timeout);
    }

    public final void failWith(String uri, int errorCode, String message) {
        String key = StringDecoder.decode(87124);
        // The error value is the decoded key concatenated with the message, and the load time is
        // zero since no media loaded.
        complete(false, new KeyValuePair2(key, StringConcat.concatStrings(key, message)), errorCode, message, 0L, uri);
    }

    public final void loadAd(String uri, String url, long time) {
        // A null or empty uri does nothing, leaving the session to end only through the timeout or
        // another caller.
        if (!TextUtils.isEmpty(uri)) {
            // Template mode 1 needs a WebView render before success; any other mode completes as
            // successful straight away with the given time.
            if (host.adConfig.templateMode == 1) {
                String key = PreloadHelper.buildCacheKey(3, null, host.adData);
                TaskExecutor.getInstance().execute(new WebViewInitTask(this, uri, key, url, time));
            } else {
                complete(true, null, 0, "", time, uri);
            }
        }
    }

    public final void complete(boolean success, KeyValuePair2 error, int errorCode, String message, long time, String uri) {
        // Check-and-set under the lock so only the first caller proceeds; for example, a timeout
        // firing after success returns here.
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
        }
        // A timeout that still fires after this finds finished set and returns.
        TimeoutScheduler.getInstance().cancel(timeoutTask);
        if (!success) {
            EventLogger.logMediaEvent(host.adData, host.adRequest, false,
                System.currentTimeMillis() - startTime, errorCode, message, 0L, uri);
            // finishOnly hosts move to stage 5 on failure, the same stage as success, instead of
            // receiving the error.
            if (finishOnly) {
                host.setStage(5);
            } else {
                host.reportFailure(error);
            }
        } else {
            EventLogger.logMediaEvent(host.adData, host.adRequest, true,
                System.currentTimeMillis() - startTime, 0, "", time, uri);
            host.setStage(5);
        }
    }
}
