package com.ralnevan.insight.looper;

import android.os.Handler;
import android.os.HandlerThread;

/** Checks for an ANR every few seconds on its own thread, through the reporter, until stopped. */
final class AnrWatchdog {
    private static final long INTERVAL_MS = 5000L;
    private final HandlerThread thread = new HandlerThread("npth-anr");
    private final Handler handler;
    private final Runnable check;

    AnrWatchdog(final AnrReporter reporter) {
        thread.start();
        handler = new Handler(thread.getLooper());
        check = new Runnable() {
            @Override
            public void run() {
                reporter.runNow();
                handler.postDelayed(this, INTERVAL_MS);
            }
        };
        handler.postDelayed(check, INTERVAL_MS);
    }

    /** Checks at once. */
    void flush() {
        handler.removeCallbacks(check);
        handler.post(check);
    }

    void stop() {
        handler.removeCallbacks(check);
        thread.quitSafely();
    }
}
