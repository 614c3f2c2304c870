package com.belrenor.datastore;

import com.belrenor.cache5.KeyLookupStore;

/**
 * Holds the offer record store that the record tasks (save, update, delete, purge) share. The
 * store is opened lazily by the first task or loader that needs it and kept here.
 */
public final class ReportManager {
    public static volatile ReportManager instance;

    public KeyLookupStore recordStore;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }
}
