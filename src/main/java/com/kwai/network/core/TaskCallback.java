package com.kwai.network.core;

/**
 * Hears how a queued upload (a TaskHandle in UploadManager's store) ended: the attempt is the
 * number of failures recorded for it so far, the status code is the answer's code.
 */
public interface TaskCallback {
    void onReportSuccess(int attempt, int statusCode, TemplateHolder target);

    void onReportFailure(int attempt, int statusCode, TemplateHolder target, Exception exception);
}
