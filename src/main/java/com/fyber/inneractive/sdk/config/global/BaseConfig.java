package com.fyber.inneractive.sdk.config.global;

/** A config node that reads its values from its reader, when it has one. */
public abstract class BaseConfig {
    public ConfigReader reader;

    public Integer getInt(String name) {
        return reader != null ? reader.getInt(name) : null;
    }

    public Boolean getBoolean(String name) {
        return reader != null ? reader.getBoolean(name) : null;
    }

    public String getString(String name) {
        return reader != null ? reader.getString(name) : null;
    }

    public String getString(String name, String defaultValue) {
        return reader != null ? reader.optString(name, defaultValue) : defaultValue;
    }
}
