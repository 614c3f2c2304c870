package com.brilano.sdk.core.basead.adx.api;

import org.json.JSONObject;

/**
 * An ADX adapter's config as the server answers it. Its keys are not named in the tree, so it
 * keeps the answer as given.
 */
public class ATAdxAdapterConfig {
    private final JSONObject json;

    private ATAdxAdapterConfig(JSONObject json) {
        this.json = json;
    }

    public static ATAdxAdapterConfig parse(JSONObject json) {
        return json != null ? new ATAdxAdapterConfig(json) : null;
    }
}
