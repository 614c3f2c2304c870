package com.belrenor.urlhandler;

import com.belrenor.stats.StoredItem;

import java.util.concurrent.ConcurrentHashMap;

/** The failed click redirects kept for the run, by page URL, until they expire. */
public final class UrlStore {
    private static volatile UrlStore instance;
    public final ConcurrentHashMap<String, StoredItem> items = new ConcurrentHashMap<>();

    public static UrlStore getInstance() {
        if (instance == null) {
            synchronized (UrlStore.class) {
                if (instance == null) {
                    instance = new UrlStore();
                }
            }
        }
        return instance;
    }

    /** Keeps the item under its id; an unexpired item already kept stays unless replace. */
    public final void put(StoredItem item, boolean replace) {
        if (item == null || item.id == null) {
            return;
        }
        StoredItem old = items.get(item.id);
        if (replace || old == null || (old.expireTime > 0 && old.expireTime < System.currentTimeMillis())) {
            items.put(item.id, item);
        }
    }
}
