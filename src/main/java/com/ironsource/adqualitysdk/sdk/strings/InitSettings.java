package com.ironsource.adqualitysdk.sdk.strings;

/** What the connectors' API is built with: the event sink and the configuration kept from before. */
public final class InitSettings {
    private final EventSink sink;
    private final String configJson;

    public InitSettings(EventSink sink, String configJson) {
        this.sink = sink;
        this.configJson = configJson;
    }

    public EventSink getSink() {
        return sink;
    }

    public String getConfigJson() {
        return configJson;
    }
}
