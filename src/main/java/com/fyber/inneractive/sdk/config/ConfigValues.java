package com.fyber.inneractive.sdk.config;

import com.fyber.inneractive.sdk.config.global.BaseConfig;

/** The SDK-wide remote values, read from the configuration's reader once it has one. */
public final class ConfigValues extends BaseConfig {
    public boolean getBoolean(boolean defaultValue, String name) {
        Boolean value = getBoolean(name);
        return value != null ? value : defaultValue;
    }
}
