package com.ironsource.adqualitysdk.sdk.strings;

/** Hears the values posted to the SDK's event bus. */
public interface EventListener<T> {
    void update(T value);
}
