/*
 * Holds the process-wide ad configuration, loaded lazily from the local database with built-in
 * defaults as a fallback, and refreshes it over the network when it is stale. getConfig fills
 * cachedConfig under the instance monitor, and refresh sends a request whose ConfigRequestCallback
 * receives this manager. ensureLoaded gates that work behind the requesting flag and the lock
 * object. init reads the config to size caches, set the ad cache TTL and start preloading, then
 * launches plugin initialisation.
 */
package com.belrenor.adcache;

import android.content.Context;

import com.StringDecoder;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.adinfo.CachedRecord;
import com.belrenor.adstore.AdCacheManager;
import com.belrenor.cache5.DatabaseManager;
import com.belrenor.cache5.ItemDao;
import com.belrenor.core.SdkCore;
import com.belrenor.datastore.FileCacheManager;
import com.belrenor.request.EventRequest;
import com.belrenor.request3.ExtraDataRequest;
import com.belrenor.cache7.CacheManager;
import com.belrenor.thread.TaskExecutor;

import org.json.JSONObject;

import java.util.ArrayList;

public final class ConfigManager {
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile ConfigManager instance;
    public final Object lock;
    /**
     * It is set just before each network request in refresh, and ensureLoaded does nothing while
     * it is true.
     */
    public volatile boolean requesting;
    public volatile AdConfig2 cachedConfig;
    public ConfigManager() {
        this.lock = new Object();
    }
    /**
     * Reads the first record stored for the current app id and parses its content. The record's
     * timestamp string becomes startTime, which refresh measures freshness from. No record, bad
     * JSON or any other throw yields null, except that a failed parseLong still returns the parsed
     * config with startTime untouched.
     */
    public static AdConfig2 loadCachedConfig() {
        AdConfig2 config = null;
        try {
            final String appId = SdkCore.getInstance().getAppId();
            final DatabaseManager db = DatabaseManager.getInstance(SdkCore.getInstance().appContext);
            final ItemDao dao = ItemDao.getInstance(db);
            final ArrayList<CachedRecord> list = dao.findByKey(appId);
            if(list != null && !list.isEmpty()) {
                final CachedRecord item = list.get(0);
                if(item != null) {
                    final String content = item.content;
                    config = AdConfig2.fromJson(new JSONObject(content));
                    if(config != null) {
                        config.startTime = Long.parseLong(item.timestamp);
                    }
                }
            }
        }
        catch (final Throwable t) {
        }
        return config;
    }
    public static ConfigManager getInstance() {
        if(ConfigManager.instance == null) {
            synchronized(ConfigManager.class) {
                if(ConfigManager.instance == null) {
                    ConfigManager.instance = new ConfigManager();
                }
            }
        }
        return ConfigManager.instance;
    }
    /**
     * This never returns null: the database is tried first, then the defaults. It locks on this,
     * not on the lock field that ensureLoaded uses.
     */
    public final AdConfig2 getConfig() {
        if(this.cachedConfig == null) {
            synchronized(this) {
                if(this.cachedConfig == null) {
                    this.cachedConfig = loadCachedConfig();
                }
                if(this.cachedConfig == null) {
                    this.cachedConfig = createDefaultConfig();
                }
            }
        }
        return this.cachedConfig;
    }
    public static AdConfig2 createDefaultConfig() {
        final AdConfig2 config = new AdConfig2();
        // hasFlag true makes refresh(false) treat the defaults as stale, and makes init skip the
        // config-driven cache setup.
        config.hasFlag = true;
        // 7200000 ms is two hours.
        config.cacheDuration = 7200000L;
        config.startTime = 0L;
        config.counter = 1;
        config.maxAge = 0L;
        config.appId = "";
        config.pageIndex = 1;
        config.startDelay = 0L;
        config.contentId = "";
        config.endTime = 30000L;
        config.clickTimeout = 51200L;
        config.configTag = StringDecoder.decode(32289);
        config.layoutType = 1;
        return config;
    }
    public final void refresh(final boolean forceLoad) {
        // Without forceLoad, the request is skipped only for a loaded config inside its window.
        // Example: startTime 1000 and cacheDuration 7200000 skip requests until 7201000 ms.
        if(!forceLoad) {
            final AdConfig2 config = this.getConfig();
            // cached config is still fresh
            if(config != null && !config.hasFlag && System.currentTimeMillis() < config.cacheDuration + config.startTime) {
                return;
            }
        }
        this.requesting = true;
        final ExtraDataRequest extraRequest = new ExtraDataRequest();
        // This reads the field rather than calling getConfig, so a forced refresh before any load
        // sends no extras.
        if(this.cachedConfig != null) {
            extraRequest.extras = this.cachedConfig.getMergedValues();
        }
        new EventRequest(extraRequest).execute(0, new ConfigRequestCallback(this));
    }
    public final void ensureLoaded() {
        if(!this.requesting) {
            synchronized(this.lock) {
                if(!this.requesting) {
                    // With no config yet, loading goes through ConfigLoadTask on the executor when
                    // one is available; otherwise refresh runs on the calling thread.
                    if(this.cachedConfig == null) {
                        if(TaskExecutor.getInstance().isAvailable()) {
                            TaskExecutor.getInstance().submit(new ConfigLoadTask(this));
                        }
                        else {
                            this.refresh(false);
                        }
                    }
                    else {
                        this.refresh(false);
                    }
                }
            }
        }
    }
    public static void init() {
        final FileCacheManager fileCacheManager = FileCacheManager.getInstance();
        fileCacheManager.getClass();
        final CacheManager cacheManager = CacheManager.getInstance();
        cacheManager.getClass();
        fileCacheManager.maxSize = CacheManager.maxSizeFor(4);
        final AdCacheManager adCacheManager = AdCacheManager.getInstance();
        adCacheManager.getClass();
        final AdConfig2 config = getInstance().getConfig();
        // Only a config with hasFlag false, which the defaults never have, sets the ad cache TTL
        // and schedules preloading.
        if(!config.hasFlag) {
            final AdCacheManager manager2 = AdCacheManager.getInstance();
            // lastUpdateTime is multiplied by 1000, so 60 gives a TTL of 60000. Zero or a negative
            // value leaves the TTL as it was.
            final long ttl = config.lastUpdateTime * 1000L;
            if(ttl > 0L) {
                manager2.ttl = ttl;
            }
            else {
                manager2.getClass();
            }
            AdCacheManager.getInstance().scheduleLoad(config.clickUrl, config.sampleRate, config.expiryTime, config.playMode, false);
        }
        final com.belrenor.broadcast.EventManager instance = com.belrenor.broadcast.EventManager.getInstance();
        final Context appContext = SdkCore.getInstance().appContext;
        instance.getClass();
        final TaskExecutor taskExecutor = TaskExecutor.getInstance();
        final com.belrenor.broadcast.PluginInitTask task = new com.belrenor.broadcast.PluginInitTask(instance, appContext);
        taskExecutor.getClass();
        // The plugin task runs through the executor with no delay when it is available, and
        // otherwise runs inline on this thread.
        if(TaskExecutor.isAvailable()) {
            taskExecutor.schedule(task, 0L, 13);
        }
        else {
            task.run();
        }
    }
}
