package com.fyber.inneractive.sdk.flow;

/** The ad's unit and remote settings, as a click sees them. */
public final class ConfigService {
    public final String unitId;

    public ConfigService(String unitId) {
        this.unitId = unitId;
    }
}
