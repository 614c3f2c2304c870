package com.fyber.inneractive.sdk.config.global;

import java.util.Map;

/** Source of raw config values. */
public interface ConfigReader {
    Integer getInt(String key);

    Boolean getBoolean(String key);

    String getString(String key);

    String optString(String key, String defaultValue);

    Map toMap();
}
