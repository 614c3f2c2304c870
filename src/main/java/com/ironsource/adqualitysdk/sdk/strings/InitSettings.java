package com.ironsource.adqualitysdk.sdk.strings;

/** What the connectors' API is built with: the event sink, the configuration kept from before, and the app key. */
public final class InitSettings {
    private final EventSink sink;
    private final String configJson;
    private final String appKey;

    public InitSettings(EventSink sink, String configJson, String appKey) {
        this.sink = sink;
        this.configJson = configJson;
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public EventSink getSink() {
        return sink;
    }

    public String getConfigJson() {
        return configJson;
    }
}
