package com.bytedance.sdk.openadsdk.config;

/**
 * A store of request configs that ConfigStoreRegistry hands out by name: query answers the entry for a type and key
 * (ConfigResolver reads type 1, a request address, as a map of the replacement address and headers), or null.
 */
public interface ConfigStore {

    Object query(int type, String key);
}
