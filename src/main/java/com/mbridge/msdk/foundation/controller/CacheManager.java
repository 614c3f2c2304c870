/*
 * Keeps one UnitCache per unit id in a process-wide singleton, creating it on the first request
 * with the reward array given then. Later requests for the same id return the existing cache and
 * ignore the array passed. getCacheWithDefaults builds a one-element default array when given
 * null, then defers to getOrCreateCache.
 */
package com.mbridge.msdk.foundation.controller;

import android.util.Log;

import com.StringDecoder;
import com.mbridge.msdk.foundation.cache.UnitCache;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// 用于管理所有的缓存，按 id 获取对应的缓存
public class CacheManager {

    /**
     * Keyed by unit id; entries are never removed in this class.
     */
    private HashMap<String, UnitCache> caches = new HashMap<>();

    public static class InstanceHolder {
        /**
         * Built on the first getInstance call through holder class initialization.
         */
        static CacheManager instance = new CacheManager();
    }

    public static CacheManager getInstance() {
        return InstanceHolder.instance;
    }

    private CacheManager() {
    }

    /**
     * 获取一个缓存，如果已缓存则直接获取，如果没有则新建并保存
     */
    public UnitCache getOrCreateCache(String unitId, JSONArray crrencyRewardArray) {
        if (caches == null) caches = new HashMap<>();
        if (caches.containsKey(unitId)) {
            return caches.get(unitId);
        } else {
            // The array is stored as passed, so a null array reaches UnitCache unchanged.
            UnitCache cache = new UnitCache(unitId, crrencyRewardArray);
            caches.put(unitId, cache);
            return cache;
        }
    }

    /**
     * 读取带有默认值的缓存
     * 已经有缓存则直接取现有缓存
     */
    public UnitCache getCacheWithDefaults(String unitId, JSONArray crrencyRewardArray) {
        if (caches == null) caches = new HashMap<>();
        if (caches.containsKey(unitId)) {
            return caches.get(unitId);
        } else {
            // Only a null array gets defaults; a non-null empty array is kept as is.
            if (crrencyRewardArray == null) {
                try {
                    crrencyRewardArray = new JSONArray();
                    JSONObject crrencyObject = new JSONObject();
                    // The constant values are fixed defaults. If a put throws, the array is still
                    // passed on, possibly empty.
                    crrencyObject.put(StringDecoder.decode(23274), 0);
                    crrencyObject.put(StringDecoder.decode(23258), 0.95);
                    crrencyObject.put(StringDecoder.decode(23259), 0.95);
                    crrencyObject.put(StringDecoder.decode(23260), 0);
                    crrencyObject.put(StringDecoder.decode(15501), 20);
                    crrencyObject.put(StringDecoder.decode(15512), 10);
                    crrencyObject.put(StringDecoder.decode(23261), 7200);
                    crrencyRewardArray.put(crrencyObject);
                } catch (Exception e) {
                    String msg = e.getMessage();
                    Log.e(StringDecoder.decode(81385), msg);
                }
            }
            // The id is known to be absent here, so this creates and stores a new cache.
            return getOrCreateCache(unitId, crrencyRewardArray);
        }
    }

}
