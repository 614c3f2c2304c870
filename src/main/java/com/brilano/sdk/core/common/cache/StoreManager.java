/*
 * Singleton around a CacheStore plus an in-memory map of KeyCache per key. lookup serves from the
 * map and loads a key's KeyCache from the store on first use. Writes are posted to TaskExecutor
 * with argument 2, so store work runs outside the caller. If the constructor had no SDK context,
 * each method that uses the store creates it from StorageFactory first. persistKey also saves a
 * preference under the key plus a fixed suffix.
 */
package com.brilano.sdk.core.common.cache;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.common.config2.BidResponse;
import com.brilano.sdk.core.common.config2.CacheRecord;
import com.brilano.sdk.core.common.config2.KeyCache;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.storage.CacheStore;
import com.brilano.sdk.core.common.storage.StorageFactory;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;

import java.util.concurrent.ConcurrentHashMap;

public class StoreManager {
    private CacheStore store;
    /**
     * Initial capacity 3; filled by lookup.
     */
    ConcurrentHashMap<String, KeyCache> entries;
    private static volatile StoreManager instance;

    private StoreManager() {
        if (SdkCore.getInstance().getContext() != null) {
            store = CacheStore.of(StorageFactory.getInstance(SdkCore.getInstance().getContext()));
        }
        entries = new ConcurrentHashMap<>(3);
    }

    public static StoreManager getInstance() {
        if (instance == null) {
            synchronized (StoreManager.class) {
                if (instance == null) {
                    instance = new StoreManager();
                }
            }
        }
        return instance;
    }

    public static CacheStore getStore(StoreManager manager) {
        return manager.store;
    }

    public static CacheStore setStore(StoreManager manager, CacheStore store) {
        manager.store = store;
        return store;
    }

    /**
     * These private helpers create the store lazily from the application context before using it.
     */
    private void storeString(Context context, String key, String value) {
        if (store == null) {
            store = CacheStore.of(StorageFactory.getInstance(context.getApplicationContext()));
        }
        store.put(key, value);
    }

    private CacheRecord loadEntry(Context context, String key) {
        if (store == null) {
            store = CacheStore.of(StorageFactory.getInstance(context.getApplicationContext()));
        }
        return store.fetch(key);
    }

    private void storeValueAlt(Context context, String key, String value) {
        if (store == null) {
            store = CacheStore.of(StorageFactory.getInstance(context.getApplicationContext()));
        }
        store.putAlt(key, value);
    }

    /**
     * The flag is stored as int 1 under key plus suffix in a fixed preference file.
     */
    private static void markFlag(Context context, String key) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append(SigL360.d(50582));
        PreferenceStore.saveInt(context, SigL360.d(16752), sb.toString(), 1);
    }

    /**
     * True only for exactly 1; a missing value reads as 0.
     */
    private static boolean readFlag(Context context, String key) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append(SigL360.d(50582));
        return PreferenceStore.readInt(context, SigL360.d(16752), sb.toString(), 0) == 1;
    }

    private String loadString(Context context, String key) {
        if (store == null) {
            store = CacheStore.of(StorageFactory.getInstance(context.getApplicationContext()));
        }
        return store.readString(key);
    }

    /**
     * Unlike the other paths, this uses store directly and needs it already created; the first
     * result for a key is kept in entries and served to later calls.
     */
    public final BidResponse lookup(String key, String subKey) {
        KeyCache keyCache = this.entries.get(key);
        if (keyCache == null) {
            keyCache = this.store.fetchKeyCache(key);
            this.entries.put(key, keyCache);
        }
        return keyCache.get(subKey);
    }

    /**
     * The store write is queued, but the preference save runs at once on the caller's thread, so
     * it can land before putKey.
     */
    public final void persistKey(final Context context, final String key) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                if (store == null) {
                    store = CacheStore.of(StorageFactory.getInstance(context.getApplicationContext()));
                }
                store.putKey(key);
            }
        }, 2);
        StringBuilder sb = new StringBuilder();
        sb.append(key).append(SigL360.d(50582));
        PreferenceStore.save(context, SigL360.d(16752), sb.toString());
    }

    /**
     * Falls back to the SDK's context rather than a caller's when creating the store.
     */
    public final void submitRecord(final BidResponse record) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                if (store == null) {
                    store = CacheStore.of(StorageFactory.getInstance(SdkCore.getInstance().getContext()));
                }
                store.submit(record);
            }
        }, 2);
    }

    public final void submitRecordForKey(final String key, final BidResponse record) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                if (store == null) {
                    store = CacheStore.of(StorageFactory.getInstance(SdkCore.getInstance().getContext()));
                }
                store.submitForKey(key, record);
            }
        }, 2);
    }
}
