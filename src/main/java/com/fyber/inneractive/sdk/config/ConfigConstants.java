package com.fyber.inneractive.sdk.config;

/** Constants of the SDK's configuration. */
public final class ConfigConstants {
    /** Version of the cached remote-config layout. */
    public static int cacheKeyValue = 1;
}
