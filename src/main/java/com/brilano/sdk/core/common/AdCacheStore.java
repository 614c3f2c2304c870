/*
 * Keeps AdRequestKey entries keyed by ad offer id in memory and mirrors them into one preference
 * store. restoreFromStorage should run first, because it sets the context that removeCacheEntry
 * and saveEntry write with. markShown and markLoaded change an entry only when both its unit id
 * and request id match, then persist it. Tokens live in a separate map that is created lazily and
 * never persisted.
 */
package com.brilano.sdk.core.common;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestKey;
import com.brilano.sdk.core.common.util.PreferenceStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches ad offers and metadata for later use.
 */
public class AdCacheStore {

    private static final String TAG = "mv";

    private static volatile AdCacheStore instance;

    /**
     * ConcurrentHashMap rejects null keys and values, so putCacheEntry with a null id or entry
     * throws.
     */
    private final Map<String, AdRequestKey> cache;
    /**
     * Null until restoreFromStorage runs; the persisting methods pass it to PreferenceStore as it
     * stands.
     */
    private Context context;
    private Map<String, String> tokens;
    private AdCacheStore() {
        cache = new ConcurrentHashMap<>(8);
    }

    public static AdCacheStore getInstance() {

        if (instance == null) {
            synchronized (AdCacheStore.class) {
                if (instance == null) {
                    instance = new AdCacheStore();
                }
            }
        }
        return instance;
    }

    /**
     * An empty id returns null. The persisted copy is removed only when an entry was in memory, so
     * a stored entry with no memory copy stays on disk.
     */
    public final  AdRequestKey removeCacheEntry(String requestId) {
        if (TextUtils.isEmpty(requestId)){
            return null;
        }
        AdRequestKey entry = cache.remove(requestId);
        if ( entry != null) {
            PreferenceStore.remove(context, StringDecoder.d(16465), requestId);
        }
        return entry;
    }

    /**
     * Merges stored entries into the map without clearing it. Values that are not strings, or fail
     * to parse, are skipped. An exception stops the loop silently and keeps the entries loaded so
     * far.
     */
    public final void restoreFromStorage(Context ctx) {
        context = ctx;
        try {
            Map<?, ?> persistedData = PreferenceStore.getAll(ctx, StringDecoder.d(16465));
            if (persistedData != null) {
                for (Map.Entry<?, ?> entry : persistedData.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        AdRequestKey requestKey = AdRequestKey.fromJson((String) value);
                        if (requestKey != null) {
                            cache.put(key, requestKey);
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Memory only; call saveEntry to persist the entry.
     */
    public final void putCacheEntry(String requestId, AdRequestKey cacheInfo) {
        cache.put(requestId, cacheInfo);
    }

    /**
     * Synchronized so the lazy creation of tokens happens once even when callers race.
     */
    public final synchronized void putToken(String requestId, String token) {
        if (tokens == null) {
            tokens = new ConcurrentHashMap<>();
        }
        tokens.put(requestId, token);
    }

    /**
     * Example: for an entry whose offer has unit u1 and request id r1, markShown(id, r1, u1) marks
     * and saves it. markShown(id, r2, u1) changes nothing.
     */
    public final void markShown(String adOfferId, String requestId, String offerId) {
        AdRequestKey requestKey = cache.get(adOfferId);
        if (requestKey != null) {
            AdOffer adOffer = requestKey.getAdOffer();
            if (adOffer != null &&
                TextUtils.equals(adOffer.getUnitId(), offerId) &&
                TextUtils.equals(requestKey.getRequestId(), requestId)) {
                requestKey.markShown();
                saveEntry(adOfferId);
            }
        }
    }

    /**
     * Writes nothing when the id is not cached; serialization or storage errors are printed and
     * swallowed.
     */
    public final void saveEntry(String adOfferId) {
        try {
            AdRequestKey requestKey = cache.get(adOfferId);
            if (requestKey != null) {
                String serialized = requestKey.toJson().toString();
                PreferenceStore.putString(context, StringDecoder.d(16465), adOfferId, serialized);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same matching rule as markShown, but it marks the entry as loaded.
     */
    public final void markLoaded(String adOfferId, String requestId, String offerId) {
        AdRequestKey requestKey = cache.get(adOfferId);
        if (requestKey != null) {
            AdOffer adOffer = requestKey.getAdOffer();
            if (adOffer != null &&
                TextUtils.equals(adOffer.getUnitId(), offerId) &&
                TextUtils.equals(requestKey.getRequestId(), requestId)) {
                requestKey.markLoaded();
                saveEntry(adOfferId);
            }
        }
    }

    /**
     * Returns null when no token was ever stored. Each token can be taken only once, because it is
     * removed as it is read.
     */
    public final synchronized String removeToken(String adOfferId) {
        if (tokens == null) {
            return null;
        }
        return tokens.remove(adOfferId);
    }
}
