package com.kwai.network.core;

/** Service (registered in ServiceManager) that Logger4.reportException hands exceptions to. */
public interface ExceptionReporter {
    void report(Throwable e);
}
