package com.kwai.network.core;

import java.lang.reflect.Type;

/** Typed reads of the remote switch config; each returns the caller's default when the key is unset. */
public interface CacheConfigService {
    int getInt(SwitchKey key, int defaultValue);

    long getLong(SwitchKey key, long defaultValue);

    <T> T getObject(SwitchKey key, Type type, T defaultValue);

    String getString(SwitchKey key, String defaultValue);

    boolean getBoolean(SwitchKey key, boolean defaultValue);
}
