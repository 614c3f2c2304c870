/*
 * Caches response bodies in memory, keyed by request identity, and rebuilds NetResponse objects
 * from them so a matching request can be answered from memory. cacheResponse keeps only the first
 * body per key, and only for response codes in an allowed list. getCachedResponse derives a key
 * from request parameters and hands off to resolveCachedResponse. Entries with code -1 are timed
 * against the app setting's http timeout in resolveCachedResponse, while other entries are timed
 * against the global timeout in getValidEntry, which also sweeps other stale entries.
 */
package com.mbridge.msdk.foundation.same.net.utils;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.toolbox.ResponseData;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.setting.SettingConfig;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.tracker.network.NetworkTrackEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import evbelor.vfito.SettingParser;
import evbelor.vfito.StringCipher;

public class ResponseCache {

    private final String logTag = StringDecoder.decode(81398);
    /**
     * Maps a cache key to its entry; entries are added by cacheResponse and removed when they are
     * found expired.
     */
    private ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<>();
    /**
     * Global lifetime in milliseconds for entries whose code is not -1.
     */
    private int cacheTimeout;
    /**
     * Only responses whose code appears in this list are cached.
     */
    private ArrayList<Integer> allowedCodes = new ArrayList<>();

    /**
     * Uses the parsed setting, or the default setting if parsing yields null, to set the timeout
     * and the allowed codes. An http timeout of 5 seconds gives a cacheTimeout of 5000.
     */
    private ResponseCache() {
        SettingConfig remoteConfig = SettingParser.loadSetting(SettingManager.getInstance());

        if (remoteConfig == null) {
            remoteConfig = SettingManager.getInstance().getDefaultSetting();
        }

        cacheTimeout = remoteConfig.getHttpTimeout() * 1000;

        // A non-empty size list from the setting replaces the built-in codes entirely rather than
        // adding to them.
        if (
                remoteConfig.getSizeList() != null &&
                        remoteConfig.getSizeList().size() > 0
        ) {
            LogUtil2.debug(logTag, StringDecoder.decode(81399));
            allowedCodes.addAll(remoteConfig.getSizeList());
        } else {
            LogUtil2.debug(logTag, StringDecoder.decode(81400));
            allowedCodes.addAll(defaultAllowedCodes());
        }
    }

    public static ResponseCache getInstance() {
        return ResponseCacheHolder.getInstance();
    }

    private List<Integer> defaultAllowedCodes()
    {
        // Arrays.asList returns a fixed-size list; the constructor only copies it into
        // allowedCodes with addAll.
        List<Integer> list = Arrays.asList(
                    -1,
                    -10,
                    -1201,
                    -1202,
                    -1203,
                    -1205,
                    -1206,
                    -1208,
                    -1301,
                    -1302,
                    -1305,
                    -1306,
                    -1307,
                    -1915,
                    10602,
                    10603,
                    10604,
                    10609,
                    10610,
                    10616
                );

        return list;
    }

    /**
     * Reads the key parts from the request parameters. event falls back to empty; extra falls back
     * to a second parameter with two decoded substrings stripped; spareType falls back to a
     * decoded default.
     */
    public NetResponse getCachedResponse(RequestParams request) {
        String appId = request.getParams().get(StringDecoder.decode(4416));
        String event = request.getParams().get(StringDecoder.decode(6428));

        if (TextUtils.isEmpty(event)) {
            event = "";
        }

        String extra = request.getParams().get(StringDecoder.decode(2985));

        if (TextUtils.isEmpty(extra)) {
            extra = request.getParams().get(StringDecoder.decode(16768));

            if (!TextUtils.isEmpty(extra)) {
                extra = extra.replace(StringDecoder.decode(822), "");
                extra = extra.replace(StringDecoder.decode(824), "");
            }
        }

        String spareType = request.getParams().get(StringDecoder.decode(4750));

        if (TextUtils.isEmpty(spareType)) {
            spareType = StringDecoder.decode(1183);
        }

        String path = request.getParams().get(StringDecoder.decode(1571));
        NetResponse response = resolveCachedResponse(appId, extra, event, path, spareType);

        return response;
    }

    /**
     * Stores a body only if the key is new, the body is non-empty and the code is allowed.
     * cacheResponse never replaces an existing entry, even a stale one.
     */
    public void cacheResponse(String cacheKey, int responseCode, String body, long dispatchTime) {
        String logPrefix = StringDecoder.decode(81404);
        // The containsKey check and the put run under one lock, so concurrent cacheResponse calls
        // cannot both insert for the same key.
        synchronized (this) {
            if (entries.containsKey(cacheKey))
            {
                return;
            }
            if (TextUtils.isEmpty(body))
            {
                return;
            }

            if (allowedCodes.contains(responseCode))
            {
                LogUtil2.debug(StringDecoder.decode(81398),
                        logPrefix +
                        cacheKey +
                        StringDecoder.decode(823) +
                        body
                );

                CacheEntry entry = new CacheEntry(dispatchTime, responseCode, body);
                entries.put(cacheKey, entry);
            }
        }
    }

    /**
     * The key joins appId, event and extra with a decoded separator and then combines the result
     * with spareType through StringCipher.concat. A hit needs the same key that was given to
     * cacheResponse.
     */
    private NetResponse resolveCachedResponse(String appId, String extra, String event, String path, String spareType) {
        String key = StringCipher.concat(
                new StringBuilder()
                        .append(appId)
                        .append(StringDecoder.decode(638))
                        .append(event)
                        .append(StringDecoder.decode(638))
                        .append(extra), StringDecoder.decode(638), spareType
        );

        CacheEntry entry = getValidEntry(key);
        NetResponse response = null; 
        // A served response carries status 200, the stored body bytes and one fixed network track
        // entry.
        ArrayList<NetworkTrackEntry> mTrackEntryList = new ArrayList<>();
        NetworkTrackEntry entry2 = new NetworkTrackEntry(StringDecoder.decode(64753), StringDecoder.decode(21));

        mTrackEntryList.add(entry2);
        if (entry != null && !TextUtils.isEmpty(entry.body)) {
            try {
                // An entry not marked -1 has already passed the global timeout check in
                // getValidEntry, so it is served directly.
                if (entry.code != -1) {
                    JSONObject json = new JSONObject(entry.body);
                    ResponseData responseData = new ResponseData(200, entry.body.getBytes(), mTrackEntryList);
                    return NetResponse.create(json, responseData);
                } else {
                    // A code -1 entry is never served when the request has a path parameter.
                    if (!TextUtils.isEmpty(path)) {
                        return null;
                    }

                    // entries stored with code -1 are only served within the app setting's http timeout
                    if (spareType != null && !TextUtils.isEmpty(spareType)) {
                        // A non-numeric spareType throws NumberFormatException, which is caught
                        // and logged, giving null. A spareType of 287 or 94 skips serving and also
                        // ends with null.
                        int ver = Integer.parseInt(spareType);
                        if (ver != 287 && ver != 94) {
                            // The app setting's http timeout is in seconds; for example, 10 gives 10000 ms.
                            int timeout = SettingManager.getInstance().getSetting(appId).getHttpTimeout() * 1000;

                            // For example, an entry stamped at 1000 with a 10000 ms timeout is
                            // served while the clock reads below 11000, and removed from 11000 on.
                            if (System.currentTimeMillis() < entry.timestamp + timeout) {

                                JSONObject json = new JSONObject(entry.body);

                                ResponseData responseData = new ResponseData(200, entry.body.getBytes(), mTrackEntryList);

                                return NetResponse.create(json, responseData);

                            } else {
                                // Removing the expired entry makes later lookups for this key miss
                                // without checking the time again.
                                entries.remove(key);
                                return null;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // A JSON parse failure also lands here, so a stored body that is not a JSON object
                // yields null.
                LogUtil2.debug(StringDecoder.decode(81398), ex.getMessage());
            }
        }

        LogUtil2.debug(StringDecoder.decode(81398), StringDecoder.decode(81401));
        return response;
    }
    
    /**
     * Returns the entry for key, or null if it is absent or expired. Only entries not marked -1
     * are checked against cacheTimeout; entries marked -1 are returned as they are.
     */
    private CacheEntry getValidEntry(String key) {

        String bodyLogPrefix = StringDecoder.decode(81402);
        String keyLogPrefix = StringDecoder.decode(81402);
        
        synchronized(this) {
            LogUtil2.debug(StringDecoder.decode(81398), keyLogPrefix + key);
            CacheEntry entry = null;
            if (entries.containsKey(key)) {
                entry = entries.get(key);
                if (entry != null) {
                    if (entry.code != -1) {
                        // With a cacheTimeout of 10000, an entry stamped at 1000 counts as expired
                        // once the clock passes 11000.
                        if (System.currentTimeMillis() > entry.timestamp + cacheTimeout) {
                            entries.remove(key);
                            // An expired hit also starts a sweep that removes every other entry
                            // older than cacheTimeout, including entries marked -1. Removing
                            // entries while iterating is allowed, because ConcurrentHashMap
                            // iterators do not throw ConcurrentModificationException.
                            if (entries.size() > 0) {
                                Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
                                while(iterator.hasNext()) {
                                    LogUtil2.debug(StringDecoder.decode(81398),
                                            StringDecoder.decode(81403));
                                    Map.Entry<String, CacheEntry> entriesNext = iterator.next();
                                    CacheEntry cacheEntry = entriesNext.getValue();
                                    if (System.currentTimeMillis() - cacheEntry.timestamp > (long)cacheTimeout) {
                                        entries.remove(entriesNext.getKey());
                                    }
                                }
                            }
                            entry = null;
                        } else {
                            LogUtil2.debug(StringDecoder.decode(81398), 
                                    bodyLogPrefix +
                                            entry.body
                            );
                        }
                    }
                }
            }

            return entry;
        }
    }

    /**
     * timestamp is in epoch milliseconds; code decides whether the global or the app setting's http timeout
     * applies.
     */
    public static class CacheEntry {
        public long timestamp;
        public int code;
        public String body;
        
        public CacheEntry(long timestamp, int code, String body) {
            this.timestamp = timestamp;
            this.code = code;
            this.body = body;
        }
    }

    /**
     * Holder-class initialisation creates the single cache lazily and once, when getInstance is
     * first called.
     */
    public static class ResponseCacheHolder {
        private static final ResponseCache INSTANCE = new ResponseCache();

        public static ResponseCache getInstance() {
            return INSTANCE;
        }
    }
}
