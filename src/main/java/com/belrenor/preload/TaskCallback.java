package com.belrenor.preload;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.cache.EventLogger;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.transfer.TransferCallback;
import com.belrenor.transfer.TransferInfo;

/**
 * Transfer callback for PreloadTask2. Records progress, logs resource events
 * and reports completion to the dispatcher.
 */
public final class TaskCallback extends TransferCallback {

    public final PreloadTask2 task;
    public final BaseAdData config;
    public final AdRequestInfo request;

    /**
     * Constructs a callback bound to the given PreloadTask2.
     *
     * @param task     parent PreloadTask2 instance
     * @param config   ad data for logging
     * @param request  ad request info for logging
     */
    public TaskCallback(PreloadTask2 task, BaseAdData config, AdRequestInfo request) {
        this.task = task;
        this.config = config;
        this.request = request;
    }

    @Override
    public final void onProgressUpdate(TransferInfo response) {
        // Step 1. Save the response
        task.lastResponse = response;

        // Step 2. Check whether resume position matches
        long offset = task.offset;
        // Only a response starting exactly at a positive resume offset overwrites preloadPriority.
        // This mutates the AdSettings2 object passed to PreloadTask2, so other holders of it see
        // the change. With offset 0 the configured level stays.
        if (offset > 0L && offset == response.rangeStart) {
            // Step 3. Update preloadPriority
            int respInt2 = response.level;
            task.priorityConfig.preloadPriority = respInt2;
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        long dur = 0L;
        int total2 = 0;
        // A failure logs every size and timing field as zero.
        EventLogger.logResourceEvent(config, request, false, msg, dur, dur, dur, dur, dur, total2);
    }

    @Override
    public final boolean onFinished(int total, long current, long length2) {
        // Step 1. Wait until the required priority level is reached
        int configVol = task.priorityConfig.preloadPriority;
        // Returning false keeps waiting. For example, priority 60 and total 40 give false, with no
        // log and no dispatch.
        if (total < configVol) {
            return false;
        }

        // Step 2. Log the resource event
        if (task.lastResponse != null) {
            TransferInfo resp = task.lastResponse;
            // Elapsed time is measured from task.startTime in milliseconds.
            long startTime = System.currentTimeMillis() - task.startTime;
            EventLogger.logResourceEvent(config, request, true, "", length2, current, startTime, resp.connectTime, resp.transferTime, resp.level);
        } else {
            // No response data, only log duration
            long startTime = System.currentTimeMillis() - task.startTime;
            EventLogger.logResourceEvent(config, request, true, "", length2, current, startTime, 0L, 0L, 0);
        }

        // Step 3. Notify dispatcher of the success
        PreloadDispatcher.getInstance().onPreloadSuccess(total, task.key);
        // The success is dispatched with total as the level and the primary url as the key.
        return true;
    }
}
