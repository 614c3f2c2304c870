/*
 * Loads ads for one placement and ad unit through PlacementAdManager and, after a failed load,
 * runs at most one delayed retry at a time with exponential backoff. scheduleRetry sets the
 * pending flag and queues retryTask on TaskScheduler. When the task fires, loadIfDue clears the
 * flag, drops the retry if the previous retry load was within minIntervalMs, and otherwise reloads
 * with the last ATAdRequest and load type 4. Load results reach the listener, and retries are
 * scheduled, only while AdNetworkRegistry reports the placement valid; cancel clears the flag and
 * removes the queued task.
 */
package com.brilano.sdk.core.common.listener;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.task.DelayedTask;
import com.brilano.sdk.core.common.task.TaskScheduler;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RetryingAdLoader implements com.brilano.sdk.core.common.listener.AdLoader2 {
    String placementId;
    String adUnitId;
    String slotTag = StringDecoder.d(885);
    LoadListener listener;

    /**
     * True from scheduleRetry until the retry runs or cancel is called, so repeated failures
     * cannot stack several queued retries.
     */
    AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * elapsedRealtime of the last retry-triggered load; 0 means no retry load has run yet, and
     * loads made directly through loadAd do not update it.
     */
    long lastRequestTime;
    long minIntervalMs = 2000L;

    /**
     * Last request passed to loadAd and reused by retries; it is null until loadAd has been called
     * once.
     */
    private ATAdRequest adRequest;

    DelayedTask retryTask = new DelayedTask() {
        @Override
        public final void run() {
            RetryingAdLoader.runRetry(RetryingAdLoader.this);
        }
    };

    public RetryingAdLoader(String placementId, String adUnitId) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }

    public static void runRetry(RetryingAdLoader retry) {
        retry.loadIfDue();
    }

    private synchronized void loadIfDue() {
        // If the placement is no longer valid the retry is dropped with pending still set, so
        // later scheduleRetry calls do nothing until cancel clears it.
        if (isAvailable() == false) {
            return;
        }
        if(pending.get() == false) {
            return;
        }
        // Cleared before the interval check, so a retry skipped below still lets the next failure
        // schedule a new one.
        pending.set(false);
        // Example: the last retry load was at 10000 ms and now is 11500 ms, a gap of 1500 ms,
        // which is at most 2000, so this retry is skipped.
        if (lastRequestTime != 0 && SystemClock.elapsedRealtime() - lastRequestTime <= minIntervalMs) {
            return;
        }
        lastRequestTime = SystemClock.elapsedRealtime();
        // Load type 4 marks this as a retry load rather than a caller's load.
        loadAd(SdkCore.getInstance().getActivityOrContext(), getAdRequest(), 4);
    }

    public final ATAdRequest getAdRequest() {
        return this.adRequest;
    }

    @Override
    public final synchronized void scheduleRetry(int retryCount) {
        if(pending.get()) {
            return;
        }
        pending.set(true);
        // Delay is 1000 * 2^retryCount ms, e.g. retryCount 0 gives 1 s and retryCount 3 gives 8 s.
        TaskScheduler.getInstance().schedule(retryTask, 1000L * (long) Math.pow(2.0D, (double) retryCount), false);
    }

    @Override
    public final void loadAd(Context context, ATAdRequest adRequest, int source) {
        // Stored before loading so a later retry repeats the same request.
        this.adRequest = adRequest;
        AdLoadParams param = new AdLoadParams();
        param.setContext(context);
        param.setAdRequest(adRequest);
        param.loadType = source;
        PlacementAdManager.getOrCreate(context, placementId, this.adUnitId)
                .loadAdOrFallback(context, adUnitId, placementId, param, null);
    }

    @Override
    public final void onLoadFailed(AdError adError, int retryCount, boolean doRetry) {
        if (isAvailable()) {
            // The retry is queued before the listener hears of the failure; if one is already
            // pending, scheduleRetry ignores this call.
            if (doRetry) {
                scheduleRetry(retryCount);
            }
            LoadListener listener = this.listener;
            if (listener != null) {
                listener.onLoadFailed(placementId, adError);
            }
        }
    }

    @Override
    public final void setListener(LoadListener loadListener) {
        this.listener = loadListener;
    }

    @Override
    public final boolean isAdTypeExcluded(int _int, List<String> list) {
        // A null list counts as excluded.
        if (list == null) {
            return true;
        }

        // Sentinel value: any ad type other than 4 to 7 keeps it and is reported excluded below;
        // mapped types are excluded only if the list contains their string.
        String result = StringDecoder.d(6370);
        switch (_int) {
            case 4:
                result = StringDecoder.d(21);
                break;
            case 5:
                result = StringDecoder.d(1843);
                break;
            case 6:
                result = StringDecoder.d(5286);
                break;
            case 7:
                result = StringDecoder.d(704);
                break;
        }

        if (TextUtils.equals(result, StringDecoder.d(6370))) {
            return true;
        }

        if (list.contains(result)) {
            return true;
        }

        return false;
    }

    @Override
    public final boolean isAvailable() {
        return AdNetworkRegistry.getInstance().isPlacementValid(placementId);
    }

    @Override
    public final void notifyLoaded() {
        if (isAvailable()) {
            LoadListener loadListener = this.listener;
            if (loadListener != null) {
                loadListener.onLoaded(placementId);
            }
        }
    }

    @Override
    public final synchronized void cancel() {
        pending.set(false);
        // Both steps are needed: removing the task stops a queued run, and clearing the flag makes
        // a run that was not removed return early in loadIfDue.
        TaskScheduler.getInstance().remove(this.retryTask);
    }
}
