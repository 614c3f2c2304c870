package com.ironsource.adqualitysdk.sdk.strings;

/** Marks an object the SDK put in place of a hooked SDK's own one; it hands out the object itself. */
public interface ProxyMarker {
    Object getSelf();
}
