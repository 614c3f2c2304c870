package com.kwai.network.core;

import com.StringDecoder;

/**
 * Turns download status changes into callback events. Each method fires only when task data and a
 * callback exist and task.status equals that method's own state. Mismatched or late notifications
 * are therefore dropped.
 */
public class DownloadStatusListener implements GestureHandler.TouchCallbacks {

    public final DownloadTask task;
    public final ViewConfig   adInfo;
    public final Logger2        logger;
    public final DownloadCallback  callback;

    public DownloadStatusListener(DownloadTask task, ViewConfig adInfo, Logger2 logger, DownloadCallback callback) {
        this.task = task;
        this.adInfo = adInfo;
        this.logger = logger;
        this.callback = callback;
    }

    /**
     * Status to event mapping: pending 1 to 14, started 2 to 12, finished 3 to 13, failed 4 to 15.
     */
    @Override
    public void onDownloadFinished() {
        if (task.data == null || task.status != 3 || callback == null) {
            return;
        }
        ValueHelper.logInfo(logger, StringDecoder.d(30531) + adInfo.placementId + StringDecoder.d(30722));
        callback.onEvent(13, adInfo, task.data);
    }

    @Override
    public void onDownloadStarted() {
        if (task.data == null || task.status != 2 || callback == null) {
            return;
        }
        ValueHelper.logInfo(logger, StringDecoder.d(30531) + adInfo.placementId + StringDecoder.d(30723));
        callback.onEvent(12, adInfo, task.data);
    }

    @Override
    public void onDownloadFailed() {
        if (task.data == null || task.status != 4 || callback == null) {
            return;
        }
        ValueHelper.logInfo(logger, StringDecoder.d(30531) + adInfo.placementId + StringDecoder.d(30724));
        callback.onEvent(15, adInfo, task.data);
    }

    @Override
    public void onDownloadPending() {
        if (task.data == null || task.status != 1 || callback == null) {
            return;
        }
        ValueHelper.logInfo(logger, StringDecoder.d(30531) + adInfo.placementId + StringDecoder.d(30725));
        callback.onEvent(14, adInfo, task.data);
    }
}
