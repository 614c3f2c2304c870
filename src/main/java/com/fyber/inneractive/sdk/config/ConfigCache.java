package com.fyber.inneractive.sdk.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values the SDK keeps by name between its requests. */
public final class ConfigCache {
    public final Map values = new ConcurrentHashMap();
}
