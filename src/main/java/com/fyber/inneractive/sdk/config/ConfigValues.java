package com.fyber.inneractive.sdk.config;

import com.fyber.inneractive.sdk.config.global.BaseConfig;
import com.fyber.inneractive.sdk.config.global.JsonConfigSource;

import org.json.JSONObject;

/** The SDK-wide remote values, read from the configuration's reader once it has one. */
public final class ConfigValues extends BaseConfig {
    /** The values of a configuration answer's JSON. */
    public static ConfigValues fromJson(JSONObject json) {
        ConfigValues values = new ConfigValues();
        values.reader = new JsonConfigSource(json);
        return values;
    }


    public boolean getBoolean(boolean defaultValue, String name) {
        Boolean value = getBoolean(name);
        return value != null ? value : defaultValue;
    }
}
