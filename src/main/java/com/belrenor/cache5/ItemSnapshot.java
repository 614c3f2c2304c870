package com.belrenor.cache5;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** The unexpired stored items that ExpiringItemStore.loadAll read, as a list and by id. */
public final class ItemSnapshot {
    public List items;
    public ConcurrentHashMap itemsById;
}
