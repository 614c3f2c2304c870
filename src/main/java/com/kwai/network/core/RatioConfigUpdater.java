package com.kwai.network.core;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

/**
 * The event records' sink that Placement2 hands to AppConfigHolder: each record goes to the
 * registered ReportListener under its queue key.
 */
public class RatioConfigUpdater implements ReportListener {
    @Override
    public void report(String key, String value) {
        ReportListener listener = ServiceManager.get(ReportListener.class);
        if (listener != null) {
            listener.report(key, value);
        }
    }
}
