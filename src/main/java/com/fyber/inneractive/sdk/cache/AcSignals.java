package com.fyber.inneractive.sdk.cache;

/** A value kept in the SDK's cache: its key, name, version, and how it reads back. */
public interface AcSignals {
    String getCacheKey();

    String getCacheName();

    String getVersionTag();

    boolean isCacheable();

    void validate(Object value);

    Object deserialize(String serialized) throws Exception;
}
