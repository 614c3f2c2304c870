package com.kwai.network.core;

/**
 * Takes one key/value report (ReportDispatcher queues it for upload by its key).
 */
public interface ReportListener {
    void report(String key, String value);
}
