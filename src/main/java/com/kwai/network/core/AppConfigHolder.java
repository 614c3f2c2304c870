package com.kwai.network.core;

import org.json.JSONObject;

/** The event reporter's app-wide settings and the sink its records go to. */
public class AppConfigHolder {
    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    public ReportListener listener;
    public JSONObject commonParams;
    public boolean strictMode;
    public boolean urlCheckEnabled;

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public void setConfig(ReportListener listener, JSONObject commonParams, boolean urlCheckEnabled,
            boolean strictMode) {
        this.listener = listener;
        this.commonParams = commonParams;
        this.strictMode = strictMode;
        this.urlCheckEnabled = urlCheckEnabled;
    }

    /** A record that failed its checks (null) or that comes before setConfig is dropped. */
    public void report(EventRecord record) {
        ReportListener sink = listener;
        if (record == null || sink == null) return;
        sink.report(record.key, record.toString());
    }
}
