package com.bytedance.sdk.openadsdk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's own key-value storage, kept per ad id for the life of the process.
 */
public class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, Map<String, String>> stores = new HashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(String adId, String key) {
        Map<String, String> store = stores.get(adId);
        return store != null && store.containsKey(key);
    }

    public synchronized String get(String adId, String key) {
        Map<String, String> store = stores.get(adId);
        return store == null ? null : store.get(key);
    }

    public synchronized void put(String adId, String key, String value) {
        Map<String, String> store = stores.get(adId);
        if (store == null) {
            store = new HashMap<>();
            stores.put(adId, store);
        }
        store.put(key, value);
    }

    public synchronized boolean remove(String adId, String key) {
        Map<String, String> store = stores.get(adId);
        if (store == null || !store.containsKey(key)) {
            return false;
        }
        store.remove(key);
        return true;
    }

    public synchronized void clear(String adId) {
        stores.remove(adId);
    }
}
