package com.kwai.network.core;

/** Takes the SDK's caught errors to the crash monitor and flushes pending reports. */
public interface CrashErrorReporter {
    void reportError(Throwable throwable);

    void flush();
}
