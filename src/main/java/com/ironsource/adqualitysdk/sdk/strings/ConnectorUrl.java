package com.ironsource.adqualitysdk.sdk.strings;

/** Where a network's connector is served. */
public final class ConnectorUrl {
    private final String name;
    private final ConfigHolder2 scope;

    public ConnectorUrl(String name, ConfigHolder2 scope) {
        this.name = name;
        this.scope = scope;
    }

    public String getName() {
        return name;
    }

    public ConfigHolder2 getScope() {
        return scope;
    }

    public String getUrl() {
        return SdkSettings.getInstance().getServerUrl() + "/connectors/" + name;
    }
}
