package com.ralnevan.insight.runtime;

import android.os.Handler;
import android.os.HandlerThread;

/** The looper monitor's sampling thread: runs a sampler after a delay. */
public final class SignalData {
    private final Handler handler;

    public SignalData(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void postDelayed(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }
}
