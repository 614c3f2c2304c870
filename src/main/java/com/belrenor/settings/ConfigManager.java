/*
 * Keeps per-user, per-unit AdUnitConfig objects in a static HashMap guarded by the instance lock
 * and backed by JSON strings in PrefsStore. Keys join a fixed prefix, the user key, a separator
 * and the unit id. get loads a missing key from PrefsStore once and caches even a null result.
 * getOrCreate falls back to defaultRules when neither the cache nor the store has a config.
 * refresh calls getOrCreate for the current user, then asks ResourceCache to load
 * AdUnitConfig.extraValue when it has no path for it.
 */
package com.belrenor.settings;

import android.text.TextUtils;

import com.SigL360;
import com.belrenor.app.AccountManager;
import com.belrenor.filecache.ResourceCache;
import com.belrenor.reward.ReportData;
import com.belrenor.model.RuleEntry;
import com.belrenor.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 配置本地缓存<br>
 * 按照用户的userkey 形成独立缓存
 *
 */
public final class ConfigManager {

    /* 单例 */
    public static volatile ConfigManager instance;

    /* 内存缓存，直接从缓存获取config */
    public static final java.util.HashMap cache = new java.util.HashMap(3);

    /* 同步锁 */
    public final Object lock = new Object();

    /* 配置数据 */
    public ConfigData config = null;

    /**
     * Every new instance starts from createDefaults; nothing in the constructor reads saved
     * settings.
     */
    public ConfigManager() {
        // 默认值
        config = createDefaults();
    }

    /**
     * 单例模式，双重校验 保证 new 对象一次
     *
     * @return
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建默认配置数据
     *
     * @return ConfigData
     */
    public static ConfigData createDefaults() {
        ConfigData ad = new ConfigData();
        ad.rateLimits = new HashMap(5);
        // One cap of 1000 is shared by all three rate-limit keys, and the first key is reused
        // below as the only ruleMap key.
        int spendCap = 1000;
        ad.rateLimits.put(SigL360.d(21), spendCap);
        ad.rateLimits.put(SigL360.d(5292), spendCap);
        ad.rateLimits.put(SigL360.d(5291), spendCap);

        ad.ruleMap = new HashMap(3);
        ReportData elig = new ReportData(SigL360.d(39695), 1);
        ad.ruleMap.put(SigL360.d(21), elig);
        ad.cacheTtl = 43200;// 12 * 60 * 60
        ad.sessionTtl = 5400;// 90 * 60
        ad.refreshInterval = 3600;// 60*60
        ad.updateInterval = 3600;// 60*60
        ad.maxRetries = 5;
        return ad;
    }

    /**
     * 创建新的配置项对象
     *
     * @return AdUnitConfig
     */
    public static AdUnitConfig defaultRules(boolean checkTime) {
        // A new object is built on each call, so a caller may change one cached default without
        // affecting the others.
        AdUnitConfig config = new AdUnitConfig();
        try {
            ArrayList<RuleEntry> entries = new ArrayList<>();
            RuleEntry entry = new RuleEntry(1, 60);
            entries.add(entry);
            config.entries = entries;

            config.maxCount = 1;
            config.minCount = 1;
            config.delay = 1;
            config.priority = 1;
            config.limit = 1;
            config.mode = 1;
            config.retryCount = 3;
            config.threshold = 80;
            config.capacity = 100;
            config.pausedState = 0;
            config.minSegments = 2;

            config.endHour = -1;
            config.fillPercent = 70;
            config.backoff = 2;
            // checkTime selects only startDelay, 5 when true and -1 when false; every other field
            // is identical either way.
            if (checkTime)
                config.startDelay = 5;
            else
                config.startDelay = -1;

            config.skipCount = 0;
            config.pollInterval = 0;
            config.rank = 1;
            config.slot = 1;
            config.repeatCount = 3;

            ArrayList<Integer> list = new ArrayList<>();
            list.add(4);
            list.add(6);
            config.intervals = list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * 从内存缓存获取配置信息，不存在则新建
     *
     * @param adUnitId
     * @param check
     */
    public static void refresh(String adUnitId, boolean check) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        // 从内存读没有，则创建默认并缓存
        getInstance().getOrCreate(AccountManager.getInstance().getUserId(), adUnitId, check);

        // extraValue is a static field read after getOrCreate, so what gets loaded depends on
        // whatever AdUnitConfig last stored there, not on adUnitId itself.
        String uid = AdUnitConfig.extraValue;
        if (!TextUtils.isEmpty(uid) && TextUtils.isEmpty(ResourceCache.getInstance().resolvePath(uid))) {
            if (!TextUtils.isEmpty(uid)) {
                ResourceCache.getInstance().load(uid, new ConfigLoadCallback());
            }
        }
    }

    /**
     * 如果没有，则不创建，返回null；
     *
     * @param userKey
     * @param adUnitId
     * @return
     */
    public final AdUnitConfig get(String userKey, String adUnitId) {
        AdUnitConfig adConfig;

        /** 同步 */
        synchronized (lock) {
            // For userKey "u1" and adUnitId "a" the key is prefix + "u1" + separator + "a";
            // getOrCreate builds the same string, so the two methods share entries.
            String key = new StringBuilder(SigL360.d(58714)).append(userKey).append(SigL360.d(638)).append(adUnitId).toString();
            if (!cache.containsKey(key)) {
                // The first miss reads PrefsStore and caches the parsed result even when it is
                // null, so later get calls for that key never reach PrefsStore again.
                adConfig = AdUnitConfig.fromJsonString(PrefsStore.getInstance().getPref(key));
                cache.put(key, adConfig);  // 可能为null
            } else {
                adConfig = (AdUnitConfig) cache.get(key);
            }
        }
        return adConfig;
    }

    /**
     * 获取或创建广告配置对象
     *
     * @param userKey 用户键
     * @param adUnitId 广告单元ID
     * @param check 传给默认配置创建的标志
     * @return 广告配置对象，如果不存在则创建新的
     */
    public final AdUnitConfig getOrCreate(String userKey, String adUnitId, boolean check) {
        AdUnitConfig adConfig;

        /** 同步 */
        synchronized (lock) {
            String key = new StringBuilder(SigL360.d(58714)).append(userKey).append(SigL360.d(638)).append(adUnitId).toString();
            // A key that get has not loaded yet is read from PrefsStore first. A missing pref or a
            // cached null is replaced with defaults.
            adConfig = (AdUnitConfig) cache.get(key);
            if (adConfig == null && !cache.containsKey(key)) {
                adConfig = AdUnitConfig.fromJsonString(PrefsStore.getInstance().getPref(key));
                // A null parse is not cached here because the next block immediately replaces it
                // with defaults.
                if (adConfig != null) {
                    cache.put(key, adConfig);
                }
            }
            if (adConfig == null) {
                // 默认
                adConfig = defaultRules(check);
                cache.put(key, adConfig);   // 不会为null
            }
        }
        return adConfig;
    }

}
