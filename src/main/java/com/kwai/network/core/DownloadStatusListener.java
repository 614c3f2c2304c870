package com.kwai.network.core;

import com.StringDecoder;

/**
 * Turns the view's swipes into callback events. Each method fires only when task data and a
 * callback exist and task.status is that method's swipe (1 right, 2 left, 3 down, 4 up: the order
 * TouchGestureListener checks them in, as GestureHandler.TouchCallbacks declares them).
 */
public class DownloadStatusListener implements GestureHandler.TouchCallbacks {

    public final DownloadTask task;
    public final ViewConfig   adInfo;
    public final Logger2        logger;
    public final LinkClickListener  callback;

    public DownloadStatusListener(DownloadTask task, ViewConfig adInfo, Logger2 logger, LinkClickListener callback) {
        this.task = task;
        this.adInfo = adInfo;
        this.logger = logger;
        this.callback = callback;
    }

    /**
     * Status to event mapping: 1 to 14, 2 to 12, 3 to 13, 4 to 15.
     */
    @Override
    public void onTouchMove() {
        if (task.data == null || task.status != 3 || callback == null) {
            return;
        }
        ValueHelper.logInfo(logger, StringDecoder.d(30531) + adInfo.id + StringDecoder.d(30722));
        callback.onAction(13, adInfo, task.data);
    }

    @Override
    public void onTouchUp() {
        if (task.data == null || task.status != 2 || callback == null) {
            return;
        }
        ValueHelper.logInfo(logger, StringDecoder.d(30531) + adInfo.id + StringDecoder.d(30723));
        callback.onAction(12, adInfo, task.data);
    }

    @Override
    public void onTouchCancel() {
        if (task.data == null || task.status != 4 || callback == null) {
            return;
        }
        ValueHelper.logInfo(logger, StringDecoder.d(30531) + adInfo.id + StringDecoder.d(30724));
        callback.onAction(15, adInfo, task.data);
    }

    @Override
    public void onTouchDown() {
        if (task.data == null || task.status != 1 || callback == null) {
            return;
        }
        ValueHelper.logInfo(logger, StringDecoder.d(30531) + adInfo.id + StringDecoder.d(30725));
        callback.onAction(14, adInfo, task.data);
    }
}
