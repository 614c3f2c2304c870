/*
 * Keeps versioned text content in the EventDao table, each record stored under a key built from a
 * prefix, a separator and an id, and downloads the content from a url when none is held.
 * submitRecord hands a RecordRequest to a background task that reaches saveOrUpdate, which saves,
 * overwrites or starts fetchRemote. The getValue methods look a record up by key and version and
 * restamp its update time on a background task. fetchRemote stores a downloaded body and reports
 * it through Callback as JSON. Saves of new content end in trimToLimit, so the records with the
 * oldest update times are dropped first.
 */
package com.bytedance.sdk.openadsdk.core.eventcache;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.download.CacheResponse;
import com.bytedance.sdk.component.download.callback.ResponseCallback;
import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.component.download.cache.GetRequest2;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.template.model.RecordRequest;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.LogBuilder2;
import evbelor.vfito.TextJoiner;

public class EventCacheManager {
    private static volatile EventCacheManager instance;

    /**
     * Shrinks the table to three quarters of the configured limit once it holds more records than
     * that limit; the limit is 100 when the setting is zero or negative. Example: limit 100 and
     * 130 records gives count = (int)(130 - 75.0) = 55 keys to delete, leaving 75. Nothing happens
     * while the count is at or under the limit.
     */
    private void trimToLimit() {
        int limit = AppContext.getSettings().getCacheLimit();
        if (limit <= 0) {
            limit = 100;
        }
        List<EventRecord> all = EventDao.getInstance().loadAll();
        if (all != null && !all.isEmpty() && limit < all.size()) {
            int size = all.size();
            float f = limit;
            int count = (int) (size - (f * 0.75f));
            if (count <= 0) {
                return;
            }
            // ordered by update time, so the oldest records are removed first
            TreeMap treeMap = new TreeMap();
            for (EventRecord eventRecord : all) {
                treeMap.put(eventRecord.getUpdateTime(), eventRecord);
            }
            HashSet hashSet = new HashSet();
            int removed = 0;
            // Walks the map in ascending time order and collects the keys of the first count
            // entries; later entries are passed over.
            for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
                if (entry != null && removed < count) {
                    removed++;
                    EventRecord oldRecord = (EventRecord) entry.getValue();
                    if (oldRecord != null) {
                        hashSet.add(oldRecord.getKey());
                    }
                }
            }
            deleteRecords(hashSet);
            return;
        }
        if (all != null) {
            all.size();
        }
    }

    /**
     * Stamps the record with the current time and writes it by key, which also puts it in the
     * DAO's memory cache. It then trims, so each direct save keeps the table within the limit.
     */
    private void saveRecord(String url, String version, String tag, String content, String key) {
        EventRecord record = new EventRecord().setUrl(url).setTag(tag).setContent(content).setVersion(version).setKey(key);
        record.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        EventDao.getInstance().upsert(record);
        trimToLimit();
    }

    /**
     * Double-checked locking on the class; the volatile field makes the fully built instance
     * visible to other threads.
     */
    public static EventCacheManager getInstance() {
        if (instance == null) {
            synchronized (EventCacheManager.class) {
                if (instance == null) {
                    instance = new EventCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an empty key or version without touching the DAO; otherwise the DAO answers
     * only for a record whose version matches.
     */
    private EventRecord queryRecord(String key, String version) {
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(version)) {
                return EventDao.getInstance().query(key, version);
            }
        }
        return null;
    }

    /**
     * Static bridge that lets the anonymous download callback in fetchRemote trim through the
     * outer instance.
     */
    public static void trimRecords(EventCacheManager eventCacheManager) {
        eventCacheManager.trimToLimit();
    }

    /**
     * Static bridge that lets the background task in submitRecord reach the private saveOrUpdate.
     */
    public static void insertRecord(EventCacheManager eventCacheManager, String key, String url, String version, String content, String tag) {
        eventCacheManager.saveOrUpdate(key, url, version, content, tag);
    }

    /**
     * Sets the new time on the given object at once, then writes it on a background task. Reads
     * therefore count as use, so a record that is read often is removed later by trimToLimit.
     * Unlike saveRecord, this path does not trim.
     */
    private void storeRecordAsync(final EventRecord eventRecord) {
        eventRecord.setUpdateTime(Long.valueOf(System.currentTimeMillis()));
        ThreadUtils.execute(new NamedRunnable(StringDecoder.d(13683)) {
            @Override
            public void run() {
                EventDao.getInstance().upsert(eventRecord);
            }
        }, 10);
    }

    // Downloads the content from the url, stores it and reports it as JSON.
    private void fetchRemote(final String url, final String key, final String version, final String tag, final Callback callback) {
        // Failure code 1 means a missing url, key or version. With no callback the call just
        // returns, as happens when saveOrUpdate fetches.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(version)) {
            if (callback != null) {
                callback.onFailure(1, StringDecoder.d(91351), StringDecoder.d(8675));
                return;
            }
            return;
        }
        GetRequest2 request = ImageManager.getInstance().getRequestClient().newGetRequest();
        request.setUrl(url);
        request.setType(7);
        request.setTag(StringDecoder.d(53223));
        request.execute(new ResponseCallback() {
            @Override
            public void onFailure(BaseRequest baseRequest, IOException e) {
                Callback cb = callback;
                if (cb != null) {
                    cb.onFailure(3, new StringBuilder(StringDecoder.d(91350)).append(e.getMessage()).toString(), StringDecoder.d(8675));
                }
            }

            @Override
            public void onSuccess(BaseRequest baseRequest, CacheResponse response) {
                // A null response returns without invoking the callback, so the caller gets no
                // result at all.
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    String body = response.getBody();
                    if (TextUtils.isEmpty(body)) {
                        Callback cb = callback;
                        if (cb != null) {
                            cb.onFailure(3, StringDecoder.d(91346), StringDecoder.d(8675));
                            return;
                        }
                        return;
                    }
                    // The body is stored before it is parsed. Text that is not valid JSON
                    // therefore stays cached and fails to parse again in getValue with code 2.
                    EventDao.getInstance().upsert(new EventRecord().setKey(key).setVersion(version).setUrl(url).setContent(body).setTag(tag).setUpdateTime(Long.valueOf(System.currentTimeMillis())));
                    EventCacheManager.trimRecords(EventCacheManager.this);
                    Callback cb = callback;
                    if (cb != null) {
                        try {
                            cb.onSuccess(PangleVideoBridge.jsonObjectInit(body), StringDecoder.d(8675));
                            return;
                        } catch (JSONException e) {
                            callback.onFailure(2, StringDecoder.d(91347).concat(String.valueOf(body)), StringDecoder.d(8675));
                            return;
                        }
                    }
                    return;
                }
                Callback cb = callback;
                if (cb != null) {
                    cb.onFailure(3, new StringBuilder(StringDecoder.d(91348)).append(response.getCode()).append(StringDecoder.d(91349)).append(response.getMessage()).toString(), StringDecoder.d(8675));
                }
            }
        });
    }

    /**
     * With a record of the same key and version, new content replaces it only if non-empty;
     * otherwise the call is ignored. With no such record, empty content starts a download with no
     * callback, so its outcome is not reported, while non-empty content is saved. An empty version
     * never matches, so it reaches the else branches, where fetchRemote rejects it but saveRecord
     * stores it.
     */
    private void saveOrUpdate(final String key, final String url, final String version, final String content, final String tag) {
        if (queryRecord(key, version) != null) {
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(version)) {
                return;
            }
            saveRecord(url, version, tag, content, key);
        } else if (TextUtils.isEmpty(content)) {
            fetchRemote(url, key, version, tag, null);
        } else {
            saveRecord(url, version, tag, content, key);
        }
    }

    /**
     * Builds the same key as submitRecord and returns the stored text, or null when the key has no
     * record at this version. A hit also refreshes the record's update time.
     */
    public String getValue(String prefix, String id, String version) {
        EventRecord queryRecord = queryRecord(TextJoiner.join(prefix, StringDecoder.d(638), id), version);
        if (queryRecord == null) {
            return null;
        }
        storeRecordAsync(queryRecord);
        return queryRecord.getContent();
    }

    /**
     * Returns null, not an empty set, for an empty tag.
     */
    public Set<EventRecord> getRecords(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        return EventDao.getInstance().queryByTag(tag);
    }

    public void submitRecord(RecordRequest recordRequest, String prefix) {
        if (recordRequest == null) {
            return;
        }
        if (!TextUtils.isEmpty(recordRequest.getId())) {
            final String key = LogBuilder2.newBuilder(prefix, StringDecoder.d(638)).append(recordRequest.getId()).toString();
            final String url = recordRequest.getUrl();
            final String version = recordRequest.getVersion();
            final String content = recordRequest.getContent();
            String tag = recordRequest.getTag();
            // An empty tag is replaced by a default from AdConfigManager only for two specific
            // prefixes, the second with a suffix appended. Any other prefix keeps the empty tag.
            if (TextUtils.isEmpty(tag)) {
                if (prefix.equals(StringDecoder.d(8709))) {
                    tag = AdConfigManager.getInstance().getDefaultTag();
                } else if (prefix.equals(StringDecoder.d(27580))) {
                    tag = AdConfigManager.getInstance().getDefaultTag() + StringDecoder.d(27571);
                }
            }
            final String finalTag = tag;
            // The database work runs on a background task, so submitRecord returns before the
            // record is saved or fetched.
            ThreadUtils.execute(new NamedRunnable(StringDecoder.d(91352)) {
                @Override
                public void run() {
                    EventCacheManager.insertRecord(EventCacheManager.this, key, url, version, content, finalTag);
                }
            }, 10);
        }
    }

    public void getValue(String prefix, String url, String id, String version, String tag, final Callback callback) {
        String cachedExtra = StringDecoder.d(11670);
        // Id and version are required; without them the callback gets code 1.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(version)) {
            if (callback != null) {
                callback.onFailure(1, StringDecoder.d(91353), StringDecoder.d(8675));
                return;
            }
            return;
        }
        final String key = TextJoiner.join(prefix, StringDecoder.d(638), id);
        EventRecord queryRecord = queryRecord(key, version);
        // A record with empty content is treated like a missing one and downloaded again.
        if (queryRecord == null || TextUtils.isEmpty(queryRecord.getContent())) {
            // This wrapper is never null, so fetchRemote always reports to it. It forwards a
            // result only when the caller supplied a callback.
            fetchRemote(url, key, version, tag, new Callback() {
                @Override
                public void onSuccess(JSONObject data, String extra) {
                    Callback cb = callback;
                    if (cb != null) {
                        cb.onSuccess(data, extra);
                    }
                }

                @Override
                public void onFailure(int code, String message, String extra) {
                    Callback cb = callback;
                    if (cb != null) {
                        cb.onFailure(code, message, extra);
                    }
                }
            });
        } else {
            // A cache hit restamps the record's time and then parses the stored text. Cached
            // results pass cachedExtra as their extra value, and text that is not JSON gives code
            // 2.
            storeRecordAsync(queryRecord);
            if (callback != null) {
                try {
                    callback.onSuccess(PangleVideoBridge.jsonObjectInit(queryRecord.getContent()), cachedExtra);
                } catch (JSONException e) {
                    callback.onFailure(2, new StringBuilder(StringDecoder.d(42384)).append(queryRecord.getContent()).toString(), cachedExtra);
                }
            }
        }
    }

    /**
     * Failure codes used here: 1 for missing input, 2 when content is not valid JSON, 3 when the
     * download fails or returns no usable body.
     */
    public interface Callback {
        void onFailure(int code, String message, String extra);

        void onSuccess(JSONObject data, String extra);
    }

    /**
     * Any Throwable from the DAO is caught and dropped, including one raised partway through a
     * set, so callers cannot tell which keys were deleted.
     */
    public void deleteRecords(Set<String> set) {
        try {
            EventDao.getInstance().delete(set);
        } catch (Throwable th) {
            th.getMessage();
        }
    }
}
