/*
 * Keeps load records for one cache type both in memory and in a persistent PageStore, with a
 * single lock around every access. The constructor asks the subclass for its type and loads the
 * stored records into entries. putAlias maps a message to a service id, and getValidEntries
 * follows that mapping to return records whose timestamp is still ahead of the clock. putIntEntry
 * and putLongEntry update counts or the timestamp through the store, then replace the in-memory
 * copy with the record the store returns.
 */
package com.belrenor.cache3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.PageStore;
import com.belrenor.adextra.LoadRecord;
import com.belrenor.core.SdkCore;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base cache backed by persistent storage.
 *
 * Subclasses define a numeric type key for the table.
 */
public abstract class BaseCache {
    public final PageStore store;

    /** message -> serviceId */
    public final ConcurrentHashMap aliases;
    /** serviceId -> metadata */
    public final ConcurrentHashMap entries;

    public final Object lock = new Object();
    /**
     * Fixed at construction and passed to every store call.
     */
    public final int cacheType;

    public BaseCache(Context context) {
        DatabaseManager dbManager = DatabaseManager.getInstance(context);
        this.store = PageStore.getInstance(dbManager);
        this.aliases = new ConcurrentHashMap();
        this.entries = new ConcurrentHashMap();
        // resolveCacheType is called from this superclass constructor, so an override that reads
        // its own instance fields sees their default values.
        this.cacheType = resolveCacheType();

        // load from database
        synchronized (lock) {
            ArrayList dbRecords = store.loadEntries(cacheType);
            if (!dbRecords.isEmpty()) {
                for (int i = 0; i < dbRecords.size(); i++) {
                    LoadRecord record = (LoadRecord) dbRecords.get(i);
                    // Loaded records are keyed by their message field. aliases starts empty, so
                    // getValidEntries finds nothing until putAlias has run.
                    entries.put(record.message, record);
                }
            }
        }
    }

    public abstract int resolveCacheType();

    /**
     * Returns valid cache entries for the given list of service IDs.
     *
     * Valid = currentTime < timestamp.
     */
    public final ArrayList getValidEntries(ArrayList serviceIds) {
        synchronized (lock) {
            ArrayList results = new ArrayList();
            // An empty list gives an empty result; a null list would throw NullPointerException
            // here.
            if (serviceIds.isEmpty()) {
                return results;
            }
            for (int i = 0; i < serviceIds.size(); i++) {
                String message = (String) serviceIds.get(i);
                if (TextUtils.isEmpty(message)) {
                    continue;
                }

                String alias = (String) aliases.get(message);
                // A message that is empty or has no registered alias is skipped.
                if (TextUtils.isEmpty(alias)) {
                    continue;
                }

                LoadRecord entry = (LoadRecord) entries.get(alias);

                if (SdkCore.getInstance().isLogEnabled()) {
                    String logMsg = StringDecoder.decode(97370) + alias + StringDecoder.decode(97371) + (entry != null ? entry.toLogString() : StringDecoder.decode(2143));
                    Log.w(StringDecoder.decode(97369), logMsg);
                }

                // The timestamp must be strictly later than now: at now = 1000, an entry stamped
                // 1500 is returned and one stamped 1000 is not.
                if (entry != null && System.currentTimeMillis() < entry.timestamp) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        String logMsg2 = StringDecoder.decode(97372) + message + StringDecoder.decode(587) + entry.retryCount + StringDecoder.decode(587) + entry.loadCount + StringDecoder.decode(587) + entry.timestamp;
                        Log.e(StringDecoder.decode(97369), logMsg2);
                    }
                    results.add(entry);
                }
            }
            return results;
        }
    }

    /**
     * Updates the cache entry with two integer values.
     * Updates both memory and persistent storage.
     */
    public final void putIntEntry(int incrField1, int incrField2, String serviceId) {
        synchronized (lock) {
            if (!TextUtils.isEmpty(serviceId)) {
                LoadRecord existing = (LoadRecord) entries.get(serviceId);

                String logTag = StringDecoder.decode(97374);
                String valueInfo = existing != null ? existing.toLogString() : "";
                Log.d(StringDecoder.decode(97369), logTag + valueInfo);

                // existing may be null on a first update. The store applies both increments and
                // returns the new record; a null result leaves the in-memory entry as it was.
                LoadRecord updated = store.incrementCounts(cacheType, existing, serviceId, incrField1, incrField2);
                if (updated != null) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        Log.i(StringDecoder.decode(97369), StringDecoder.decode(97373) + updated.toLogString());
                    }
                    entries.put(serviceId, updated);
                }
            }
        }
    }

    /**
     * Set timestamp for the cache entry.
     * Updates both memory and persistent storage.
     */
    public final void putLongEntry(String serviceId, long timestamp) {
        synchronized (lock) {
            if (!TextUtils.isEmpty(serviceId)) {
                LoadRecord existing = (LoadRecord) entries.get(serviceId);

                String logTag = StringDecoder.decode(97376);
                String valueInfo = existing != null ? existing.toLogString() : "";
                Log.d(StringDecoder.decode(97369), logTag + valueInfo);

                // Same pattern as putIntEntry, but the store sets the timestamp instead of the
                // counts.
                LoadRecord updated = store.setTimestamp(cacheType, existing, serviceId, timestamp);
                if (updated != null) {
                    if (SdkCore.getInstance().isLogEnabled()) {
                        Log.i(StringDecoder.decode(97369), StringDecoder.decode(97375) + updated.toLogString());
                    }
                    entries.put(serviceId, updated);
                }
            }
        }
    }

    /**
     * Register an alias mapping: message -> serviceId.
     * Also persists to storage.
     */
    public final void putAlias(String message, String serviceId) {
        synchronized (lock) {
            // The alias works in memory at once, while the store write runs asynchronously, so the
            // stored copy may lag. ConcurrentHashMap throws NullPointerException for a null
            // message or serviceId.
            aliases.put(message, serviceId);
            store.insertEntryAsync(message, cacheType, serviceId);
        }
    }
}
