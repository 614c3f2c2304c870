package com.ralnevan.insight;

/** Told of a crash that may be an out-of-memory one, with the time the app started. */
public interface IOOMCallback {
    void onCrash(CrashType type, Throwable throwable, Thread thread, long startTime);
}
