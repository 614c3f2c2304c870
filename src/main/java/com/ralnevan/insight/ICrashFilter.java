package com.ralnevan.insight;

/** Decides whether a Java crash is recorded: false drops it. */
public interface ICrashFilter {
    boolean onJavaCrashFilter(Throwable throwable, Thread thread);
}
