package com.belrenor.endcard2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the countdown thread's ticks to the main thread: each message carries the elapsed
 * milliseconds, which the end card shows (updateCountDown).
 */
public final class CountDownHandler extends Handler {
    public final BaseEndCardController controller;

    public CountDownHandler(BaseEndCardController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        controller.updateCountDown((Long) msg.obj);
    }
}
