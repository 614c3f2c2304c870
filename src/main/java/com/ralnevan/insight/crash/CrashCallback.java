package com.ralnevan.insight.crash;

/** Writes a crash that the handler caught: its time, thread, throwable, folder name, digest and whether ignored. */
public interface CrashCallback {
    void onCrash(long crashTime, Thread thread, Throwable throwable, String dirName, String digest, boolean ignored);
}
