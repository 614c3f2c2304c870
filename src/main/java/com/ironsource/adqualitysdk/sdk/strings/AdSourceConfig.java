package com.ironsource.adqualitysdk.sdk.strings;

import org.json.JSONObject;

/** A configuration section that readers attach to. */
public final class AdSourceConfig {
    private final JSONObject data;

    public AdSourceConfig(JSONObject data) {
        this.data = data != null ? data : new JSONObject();
    }

    public JSONObject getData() {
        return data;
    }
}
