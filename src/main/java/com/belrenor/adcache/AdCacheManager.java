/*
 * Keeps per-slot ad configuration in two places: an in-memory map held by EntryCache and a JSON
 * copy in a preference store. getCachedAd checks memory first. On a miss it rebuilds the
 * SlotConfig from the stored JSON and keeps it in memory. saveAd updates memory at once and hands
 * persistence to a background CacheWriteTask, while removeAd drops both copies. Keys combine the
 * SDK prefix from SdkCore with the slot key, and a single shared instance is created on first use.
 */
package com.belrenor.adcache;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.cache6.FileCache;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.PrefsStore;
import com.belrenor.loader.AdHandlerCache;
import com.belrenor.network2.UrlHelper;
import com.belrenor.thread.TaskExecutor;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AdCacheManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    public static volatile AdCacheManager instance;
    /**
     * Reads SdkCore's app context when the manager is built, so SdkCore must be set up before the
     * first getInstance call.
     */
    public final EntryCache entryCache = new EntryCache(SdkCore.getInstance().appContext);
    public final FileCache strategy = new FileCache();

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when neither memory nor the stored JSON yields a config, including when the
     * stored JSON fails to parse.
     */
    public final SlotConfig getCachedAd(String str) {
        String keyPrefix = SdkCore.getInstance().prefix;
        EntryCache entryCache = this.entryCache;
        String cacheKey = keyPrefix + str;
        ConcurrentHashMap entries = entryCache.entries;
        SlotConfig slotConfig = (SlotConfig) entries.get(cacheKey);
        if (slotConfig == null) {
            Context context = entryCache.context;
            // The preference key is the cache key plus the same fixed suffix that CacheWriteTask
            // appends when writing.
            String prefsKey = cacheKey + SigL360.decode(16598);
            String json = PrefsStore.getString(context, SigL360.decode(16943), prefsKey);
            if (!TextUtils.isEmpty(json)) {
                try {
                    slotConfig = SlotConfig.fromJson(str, new JSONObject(json));
                    // Keeps the parsed config in memory so later lookups skip the preference read
                    // and the JSON parse.
                    entries.put(cacheKey, slotConfig);
                    return slotConfig;
                } catch (Throwable th) {
                }
            }
            slotConfig = null;
        }
        return slotConfig;
    }

    /**
     * A null slotConfig leaves both copies untouched. Otherwise the memory entry is removed, and
     * the preference entry is removed through the handler AdHandlerCache gives for the store name,
     * with any error there ignored.
     */
    public final void removeAd(String str, SlotConfig slotConfig) {
        if (slotConfig == null) {
            return;
        }
        EntryCache entryCache = this.entryCache;
        String cacheKey = UrlHelper.appendParam(SdkCore.getInstance().prefix, str);
        entryCache.entries.remove(cacheKey);
        Context context = entryCache.context;
        String prefsName = SigL360.decode(16943);
        String prefsKey = UrlHelper.appendParam(cacheKey, SigL360.decode(16598));
        if (context != null) {
            try {
                AdHandlerCache.getInstance().obtainHandler(context, prefsName).remove(prefsKey);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Stores only when the entry cache has a context and both prefix and slot key are non-empty.
     * The JSON is persisted only when minVersion is 1, retryLimit is not 1 and jSONObject is
     * non-null. For example, minVersion 1 and retryLimit 0 queue a CacheWriteTask, while
     * retryLimit 1 keeps the config in memory only.
     */
    public final void saveAd(String str, SlotConfig slotConfig, JSONObject jSONObject) {
        String keyPrefix = SdkCore.getInstance().prefix;
        EntryCache entryCache = this.entryCache;
        if (entryCache.context != null) {
            if (!TextUtils.isEmpty(keyPrefix) && !TextUtils.isEmpty(str)) {
                String appendParam = UrlHelper.appendParam(keyPrefix, str);
                entryCache.entries.put(appendParam, slotConfig);
                boolean z;
                boolean z2 = slotConfig.minVersion == 1;
                if (slotConfig.retryLimit == 1) {
                    z = true;
                } else {
                    z = false;
                }
                if (z2 && jSONObject != null && !z) {
                    TaskExecutor.getInstance().execute(new CacheWriteTask(entryCache, jSONObject, appendParam));
                }
            }
        }
    }
}
