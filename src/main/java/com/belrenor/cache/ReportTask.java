package com.belrenor.cache;

import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.events.ReportRecord;

/**
 * Queues one dispatched record in the report log: a record that the config's filter matches is
 * dropped, and one that its rules match is flushed at once.
 */
public final class ReportTask implements Runnable {
    public final ReportRecord record;

    public ReportTask(ReportRecord record) {
        this.record = record;
    }

    @Override
    public void run() {
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        if (config != null && EventLogger.matchesFilter(config, record)) {
            return;
        }
        boolean immediate = config != null && EventLogger.matchesRule(config, record);
        LogCache.getInstance().appendEntry(record, immediate);
    }
}
