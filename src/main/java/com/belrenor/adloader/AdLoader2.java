package com.belrenor.adloader;

import com.StringDecoder;
import com.belrenor.adcache.AdCacheManager;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.cache.EventLogger;
import com.belrenor.events.ReportData;
import com.belrenor.events.ReportRecord;
import com.belrenor.errors.AdListener2;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.sdk.api.AdError;
import com.belrenor.scheduler.TimeoutScheduler;

/**
 * Ad loader state machine.
 *
 * Each loader can attempt to load and then produce a result,
 * or fail and forward to the next loader in the chain.
 */
public abstract class AdLoader2 {
    // The next loader in the chain (if any)
    public AdLoader2 nextLoader;
    // Timeout task for this loader step
    public LoadTimeoutTask timeoutTask;

    /**
     * Forward the ad request to the next loader.
     */
    public final void forwardRequest(AdConfig2 request) {
        // The pending timeout is cancelled first so it cannot forward the same request a second
        // time. nextLoader.load runs outside the lock. With no next loader the request is left as
        // it is and succeed is not called here.
        synchronized (this) {
            if (timeoutTask != null) {
                TimeoutScheduler.getInstance().cancel(timeoutTask);
                timeoutTask = null;
            }
        }
        if (nextLoader != null) {
            nextLoader.load(request);
        }
    }

    /**
     * Attempt to load. Returning false leaves the request waiting
     * for a result or the timeout.
     */
    public abstract boolean tryLoad(AdConfig2 ad);

    /**
     * Entry point to run this loader step.
     */
    public final void load(AdConfig2 ad) {
        // An error that is already set, or one set by tryLoad, ends the chain through fail. Any
        // thrown exception is turned into an error and fails the request.
        try {
            if (ad.error != null) {
                fail(ad);
                return;
            }

            boolean handled = tryLoad(ad);
            if (ad.error != null) {
                fail(ad);
                return;
            }

            if (!handled) {
                // Schedule a timeout to continue chain if loader never produces a result
                synchronized (this) {
                    if (timeoutTask != null) {
                        TimeoutScheduler.getInstance().cancel(timeoutTask);
                    }
                    timeoutTask = new LoadTimeoutTask(this, ad, nextLoader);
                    TimeoutScheduler.getInstance().executor.schedule(timeoutTask, 300000L);
                }
            } else {
                // Loader completed synchronously; forward to next
                forwardRequest(ad);
            }
        } catch (Throwable t) {
            String errorMsg = StringDecoder.decode(32477) + t;
            ad.setError(LocaleResolver.resolveCode(
                    StringDecoder.decode(32320),
                    errorMsg));
            fail(ad);
        }
    }

    /**
     * An asynchronous step is done (the bid callbacks): an error set on the request ends the
     * chain, otherwise the request goes on to the next loader.
     */
    public final void finish(AdConfig2 ad) {
        if (ad.error != null) {
            fail(ad);
        } else {
            forwardRequest(ad);
        }
    }

    /** The step's own timeout fired (activation.TimeoutTask, which set the timeout error first). */
    public final void onTimeout(AdConfig2 ad) {
        finish(ad);
    }

    /**
     * Finalize as failure and notify the fail listener.
     */
    public final void fail(AdConfig2 ad) {
        // Returns early once the request has finished, so only the first of fail or succeed
        // notifies the listener.
        if (!ad.finished.compareAndSet(false, true)) {
            return;
        }

        synchronized (this) {
            if (timeoutTask != null) {
                TimeoutScheduler.getInstance().cancel(timeoutTask);
                timeoutTask = null;
            }
            // Cancels both this step's timeout and the request's own timeout.
            TimeoutScheduler.getInstance().cancel(ad.timeoutTask);
        }

        long endTime = System.currentTimeMillis();

        // Invoke error callback
        AdListener2 listener = ad.listener;
        if (listener != null) {
            listener.onAdLoadFail(ad.error);
        }

        // Dispatch failure analytics event
        ReportData report = ad.reportData;
        AdError error = ad.error;
        // The listener has already been notified, so a failure while building or dispatching the
        // analytics record is swallowed and does not affect the caller.
        try {
            ReportRecord record = new ReportRecord(
                    "",
                    null
            );
            record.appKey = StringDecoder.decode(32478);
            if (report != null) {
                // Copy report fields into the analytics record
                record.fillFromData(report);

                AdCacheManager cacheManager = AdCacheManager.getInstance();
                SlotConfig cachedAd = cacheManager.getCachedAd(report.userId);
                // Empty when no cached ad exists for report.userId.
                record.pageName = cachedAd != null ? cachedAd.region : "";
            }
            if (error != null) {
                record.carrier = error.getErrorInfo();
                record.countryCode = error.getCode();
            }

            EventLogger.dispatchEvent(record);
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * Finalize as success and notify the load listener.
     */
    public final void succeed(AdConfig2 ad) {
        if (!ad.finished.compareAndSet(false, true)) {
            return;
        }

        synchronized (this) {
            if (timeoutTask != null) {
                TimeoutScheduler.getInstance().cancel(timeoutTask);
                timeoutTask = null;
            }
            TimeoutScheduler.getInstance().cancel(ad.timeoutTask);
        }

        long endTime = System.currentTimeMillis();
        // ad.result must be set before succeed is called. A null result throws only after the
        // request is already marked finished.
        AdResult result = ad.result;

        // Invoke success callback
        AdListener2 listener = ad.listener;
        if (listener != null) {
            listener.onAdLoaded(result.ad);
        }
    }
}
