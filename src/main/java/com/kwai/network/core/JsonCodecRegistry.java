package com.kwai.network.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The converter of each model class, registered by the modules at init. */
public final class JsonCodecRegistry {
    public static final Map<Class<?>, JsonConverter> codecs = new ConcurrentHashMap<>();

    private JsonCodecRegistry() {
    }
}
