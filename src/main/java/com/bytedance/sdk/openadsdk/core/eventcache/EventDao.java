/*
 * Stores event records in a database table through DatabaseAccess, one row per key, and keeps up
 * to 20 of them in an LRU memory cache keyed the same way. The reads loadAll, query and queryByTag
 * fill the cache from the records they build. upsert writes the row first and the cache second,
 * while delete evicts each key before deleting its row. Cache gets, puts and removes all happen
 * under lock, and database calls run outside it. Read errors are logged and upsert swallows write
 * errors.
 */
package com.bytedance.sdk.openadsdk.core.eventcache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.db.access.DatabaseAccess;
import com.bytedance.sdk.openadsdk.db.cursor.WrappedCursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventDao {
    private static volatile EventDao instance = null;
    /**
     * Read only when the single instance builds its cache, so a change made after that has no
     * effect on capacity.
     */
    public static int cacheSize = 20;
    private final Object lock = new Object();
    /**
     * Every entry weighs 1, so the capacity counts records: with cacheSize 20, putting a 21st key
     * evicts the least recently used one.
     */
    private final LruCache<String, EventRecord> cache = new LruCache<String, EventRecord>(cacheSize) {
        @Override
        public int sizeOf(String key, EventRecord eventRecord) {
            return entrySize(key, eventRecord);
        }

        protected int entrySize(String key, EventRecord eventRecord) {
            return 1;
        }
    };

    private EventDao() {
    }

    public static String getDefinition() {
        return StringDecoder.d(99298);
    }

    /**
     * Empty keys and an empty cache need no removal, so they return early.
     */
    private void evictFromCache(String key) {
        if (TextUtils.isEmpty(key) || this.cache.size() <= 0) {
            return;
        }
        synchronized (this.lock) {
            this.cache.remove(key);
        }
    }

    public static String getExtraDefinition() {
        return StringDecoder.d(99299);
    }

    /**
     * Same double-checked locking as EventCacheManager, relying on the volatile field.
     */
    public static EventDao getInstance() {
        if (instance == null) {
            synchronized (EventDao.class) {
                if (instance == null) {
                    instance = new EventDao();
                }
            }
        }
        return instance;
    }

    /**
     * Reads every row. A row lacking any of the key, version, url, content or time columns is
     * skipped, while the tag column is optional. Each built record is also put in the cache, so
     * with more than 20 rows only the last 20 read stay cached. An error stops the scan and
     * returns the records read so far.
     */
    public List<EventRecord> loadAll() {
        ArrayList<EventRecord> records = new ArrayList<>();
        Cursor cursor = new WrappedCursor(DatabaseAccess.query(AppContext.getContext(), StringDecoder.d(99300), null, null, null, null, null, null));
        try {
            if (cursor.moveToFirst()) {
                do {
                    int keyIndex = cursor.getColumnIndex(StringDecoder.d(745));
                    int versionIndex = cursor.getColumnIndex(StringDecoder.d(526));
                    int urlIndex = cursor.getColumnIndex(StringDecoder.d(97));
                    int contentIndex = cursor.getColumnIndex(StringDecoder.d(184));
                    int timeIndex = cursor.getColumnIndex(StringDecoder.d(8549));
                    if (keyIndex != -1 && versionIndex != -1 && urlIndex != -1 && timeIndex != -1 && contentIndex != -1) {
                        int tagIndex = cursor.getColumnIndex(StringDecoder.d(5425));
                        String tag = tagIndex != -1 ? cursor.getString(tagIndex) : null;
                        String key = cursor.getString(keyIndex);
                        String version = cursor.getString(versionIndex);
                        String url = cursor.getString(urlIndex);
                        String content = cursor.getString(contentIndex);
                        Long time = cursor.getLong(timeIndex);
                        EventRecord record = new EventRecord().setKey(key).setVersion(version).setUrl(url).setContent(content).setTag(tag).setUpdateTime(time);
                        records.add(record);
                        synchronized (this.lock) {
                            this.cache.put(key, record);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable th) {
            LogUtils2.error(StringDecoder.d(99301), StringDecoder.d(99302), th);
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * Answers from the cache first. A cached record whose version differs is evicted, and null is
     * returned without reading the database. On a miss the rows matching key and version are read.
     * A missing column or empty content returns null at once and leaves that row uncached. When
     * several rows match, each is cached and the last is returned.
     */
    public EventRecord query(String key, String version) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        EventRecord cached;
        synchronized (this.lock) {
            cached = this.cache.get(key);
        }
        if (cached != null) {
            if (!TextUtils.equals(version, cached.getVersion())) {
                evictFromCache(key);
                return null;
            }
            return cached;
        }
        // Selection arguments are bound in the order key, then version.
        Cursor cursor = new WrappedCursor(DatabaseAccess.query(AppContext.getContext(), StringDecoder.d(99300), null, StringDecoder.d(99303), new String[]{key, version}, null, null, null));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            EventRecord record;
            do {
                int keyIndex = cursor.getColumnIndex(StringDecoder.d(745));
                int versionIndex = cursor.getColumnIndex(StringDecoder.d(526));
                int urlIndex = cursor.getColumnIndex(StringDecoder.d(97));
                int contentIndex = cursor.getColumnIndex(StringDecoder.d(184));
                int timeIndex = cursor.getColumnIndex(StringDecoder.d(8549));
                if (keyIndex == -1 || versionIndex == -1 || urlIndex == -1 || timeIndex == -1 || contentIndex == -1) {
                    return null;
                }
                int tagIndex = cursor.getColumnIndex(StringDecoder.d(5425));
                String rowKey = cursor.getString(keyIndex);
                String rowVersion = cursor.getString(versionIndex);
                String url = cursor.getString(urlIndex);
                String content = cursor.getString(contentIndex);
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                String tag = tagIndex != -1 ? cursor.getString(tagIndex) : null;
                Long time = cursor.getLong(timeIndex);
                record = new EventRecord().setKey(rowKey).setVersion(rowVersion).setContent(content).setUrl(url).setTag(tag).setUpdateTime(time);
                synchronized (this.lock) {
                    this.cache.put(rowKey, record);
                }
            } while (cursor.moveToNext());
            return record;
        } catch (Throwable th) {
            LogUtils2.error(StringDecoder.d(99301), StringDecoder.d(99304), th);
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Collects records whose tag column matches. A key already in the cache contributes the cached
     * object as it is. Otherwise a record is built from the row only if its content is non-empty,
     * with version, url and time set when their columns exist, and then cached. Rows with no key
     * column or an empty key are skipped, and errors are logged with the partial set returned.
     */
    public Set<EventRecord> queryByTag(String tag) {
        String content;
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        HashSet<EventRecord> records = new HashSet<>();
        Cursor cursor = new WrappedCursor(DatabaseAccess.query(AppContext.getContext(), StringDecoder.d(99300), null, StringDecoder.d(8550), new String[]{tag}, null, null, null));
        try {
            if (cursor.moveToFirst()) {
                do {
                    int keyIndex = cursor.getColumnIndex(StringDecoder.d(745));
                    if (keyIndex != -1) {
                        String key = cursor.getString(keyIndex);
                        if (!TextUtils.isEmpty(key)) {
                            EventRecord cached;
                            synchronized (this.lock) {
                                cached = this.cache.get(key);
                            }
                            if (cached != null) {
                                records.add(cached);
                            } else {
                                EventRecord record = new EventRecord();
                                int contentIndex = cursor.getColumnIndex(StringDecoder.d(184));
                                // The assignment inside the condition reads content once; an empty
                                // value skips the row and leaves it uncached.
                                if (contentIndex != -1 && !TextUtils.isEmpty(content = cursor.getString(contentIndex))) {
                                    record.setContent(content);
                                    record.setKey(key);
                                    record.setTag(tag);
                                    int versionIndex = cursor.getColumnIndex(StringDecoder.d(526));
                                    int urlIndex = cursor.getColumnIndex(StringDecoder.d(97));
                                    int timeIndex = cursor.getColumnIndex(StringDecoder.d(8549));
                                    if (versionIndex != -1) {
                                        record.setVersion(cursor.getString(versionIndex));
                                    }
                                    if (urlIndex != -1) {
                                        record.setUrl(cursor.getString(urlIndex));
                                    }
                                    if (timeIndex != -1) {
                                        record.setUpdateTime(Long.valueOf(cursor.getLong(timeIndex)));
                                    }
                                    records.add(record);
                                    synchronized (this.lock) {
                                        this.cache.put(key, record);
                                    }
                                }
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable th) {
            LogUtils2.error(StringDecoder.d(99301), StringDecoder.d(99305), th);
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * Writes by key alone: a query on the key decides between update and insert, so a new version
     * replaces the old row instead of adding a second one. Records with a null or empty key are
     * ignored.
     */
    public void upsert(EventRecord eventRecord) {
        if (eventRecord != null && !TextUtils.isEmpty(eventRecord.getKey())) {
            Cursor cursor = new WrappedCursor(DatabaseAccess.query(AppContext.getContext(), StringDecoder.d(99300), null, StringDecoder.d(8552), new String[]{eventRecord.getKey()}, null, null, null));
            // The row count is taken first, and the cursor is closed before any write.
            int count = cursor.getCount();
            try {
                boolean exists = true;
                if (count <= 0) {
                    exists = false;
                }
                cursor.close();
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.d(745), eventRecord.getKey());
                contentValues.put(StringDecoder.d(526), eventRecord.getVersion());
                contentValues.put(StringDecoder.d(97), eventRecord.getUrl());
                contentValues.put(StringDecoder.d(184), eventRecord.getContent());
                contentValues.put(StringDecoder.d(5425), eventRecord.getTag());
                contentValues.put(StringDecoder.d(8549), eventRecord.getUpdateTime());
                if (exists) {
                    DatabaseAccess.update(AppContext.getContext(), StringDecoder.d(99300), contentValues, StringDecoder.d(8552), new String[]{eventRecord.getKey()});
                } else {
                    DatabaseAccess.insert(AppContext.getContext(), StringDecoder.d(99300), contentValues);
                }
                // The cache is updated only after the database call returns. If insert or update
                // throws, this step is skipped and the error is swallowed, leaving the cache
                // unchanged.
                synchronized (this.lock) {
                    this.cache.put(eventRecord.getKey(), eventRecord);
                }
            } catch (Throwable e) {
                // write failures are ignored
            }
        }
    }

    /**
     * A null or empty set does nothing. For each key, the cache entry is removed before its row is
     * deleted. Errors from the delete call are not caught here; deleteRecords in EventCacheManager
     * catches them.
     */
    public void delete(Set<String> set) {
        if (set != null && !set.isEmpty()) {
            String[] keys = set.toArray(new String[set.size()]);
            if (keys.length > 0) {
                for (String key : keys) {
                    evictFromCache(key);
                    DatabaseAccess.delete(AppContext.getContext(), StringDecoder.d(99300), StringDecoder.d(8552), new String[]{key});
                }
            }
        }
    }
}
