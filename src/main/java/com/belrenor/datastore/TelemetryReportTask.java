package com.belrenor.datastore;

import com.belrenor.cache.LogCache;
import com.belrenor.core.SdkCore;

/** Opens the report log with the SDK's context at start, so dispatched reports are kept and sent. */
public final class TelemetryReportTask implements Runnable {
    public final LogCache log;

    public TelemetryReportTask(LogCache log) {
        this.log = log;
    }

    @Override
    public final void run() {
        log.init(SdkCore.getInstance().appContext);
    }
}
