package com.mbridge.msdk.foundation.same.report.metrics.callback;

/** Told when a metrics report has been handed on. */
public interface MetricsCallback {
    void onComplete();
}
