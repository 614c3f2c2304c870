package com.ralnevan.insight;

/** Told of a crash or an ANR: its type, its stack as text and the thread (null for an ANR). */
public interface ICrashCallback {
    void onCrash(CrashType type, String stack, Thread thread);
}
