/*
 * Keeps placement strategies keyed by the slot id joined with the ad type, at three levels chosen
 * by an int: 2 for primary, 1 for secondary, and any other value for default. Reads check the
 * in-memory map first. For levels 0 and 2 they then fall back to a JSON string in PreferenceStore,
 * parse it and memoize the result; level 1 lives in memory only. Writes update memory at once and
 * persist levels 0 and 2 on a background executor. A per-combo attempt counter, bumped by
 * recordAttempt, decides whether getStrategy tries primary or default first.
 */
package com.brilano.sdk.core.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import evbelor.vfito.NameJoiner;
import evbelor.vfito.TextJoiner;

/**
 * 广告位配置管理
 * 内存中分三级缓存：一级缓存（主策略）、默认缓存、二级缓存（仅内存）；前两级同时持久化到本地存储
 */
public final class PlaceStrategySaver {

    private static final String TAG = PlaceStrategySaver.class.getSimpleName();
    private final Context context;

    /**
     * Level 2 entries, persisted under the primary key suffix.
     */
    private final ConcurrentHashMap<String, PlacementConfig> primaryCache = new ConcurrentHashMap<>();
    /**
     * Level 0 entries; loadStrategy also uses this map for any query value other than 1 or 2.
     */
    private final ConcurrentHashMap<String, PlacementConfig> defaultCache = new ConcurrentHashMap<>();
    /**
     * Level 1 entries, never written to or read from storage.
     */
    private final ConcurrentHashMap<String, PlacementConfig> secondaryCache = new ConcurrentHashMap<>();
    /**
     * Attempts per slot-type combo. An absent entry means recordAttempt was never called for that
     * combo, and nothing in this class removes entries.
     */
    private final ConcurrentHashMap<String, Integer> failCounts = new ConcurrentHashMap<>();
    /**
     * Mode per ad type only, not per slot, as set by setMode.
     */
    private final ConcurrentHashMap<String, Integer> modes = new ConcurrentHashMap<>();

    public PlaceStrategySaver(Context context) {
        this.context = context;
    }

    /**
     * The suffix gives the primary and default copies of one combo different storage keys, so both
     * can be stored side by side.
     */
    private static String buildCacheKey(String slotCombo, boolean isPrimary) {
        String suffix = isPrimary ? StringDecoder.d(16759) : StringDecoder.d(16760);
        return TextJoiner.join(slotCombo, StringDecoder.d(638), suffix);
    }

    private boolean hasStrategy(String slotId, String adType) {
        // Looks at the default level only, so a strategy held only at the primary or secondary
        // level gives false.
        return loadStrategy(slotId, adType, 0) != null;
    }

    // 从三级缓存中获取广告位策略
    public final PlacementConfig getStrategy(String slotId, String adType) {
        String slotCombo = NameJoiner.join(slotId, adType);
        Integer failCount = this.failCounts.get(slotCombo);
        // With no attempt recorded the primary level is tried first; otherwise the default level
        // is tried first.
        int query = (failCount == null) ? 2 : 0;

        PlacementConfig config = loadStrategy(slotId, adType, query);
        // loadStrategy(…, 2) already falls back to default when storage is empty, so this second
        // default read mainly covers a stored primary entry that failed to parse.
        if (config == null && query == 2) {
            return loadStrategy(slotId, adType, 0);
        } else if (config == null) {
            // After a recorded attempt a default miss falls back to the primary level.
            return loadStrategy(slotId, adType, 2);
        }
        return config;
    }

    // 从缓存存储中加载广告位策略
    public final PlacementConfig loadStrategy(String slotId, String adType, int query) {
        String slotCombo = NameJoiner.join(slotId, adType);
        ConcurrentHashMap<String, PlacementConfig> targetMap;
        if (query == 1) {
            targetMap = this.secondaryCache;
        } else if (query == 2) {
            targetMap = this.primaryCache;
        } else {
            targetMap = this.defaultCache;
        }

        // A memory hit is returned even if the stored JSON has changed since it was cached.
        PlacementConfig cached = targetMap.get(slotCombo);
        if (cached != null) {
            return cached;
        }

        if (query != 1) {
            // 是否为主缓存
            boolean isPrimary = (query == 2);

            // 从持久化存储读取
            String cacheKey = buildCacheKey(slotCombo, isPrimary);
            // A missing key yields "", which takes the fallback branch below instead of the parse.
            String json = PreferenceStore.getString(context, StringDecoder.d(16461), cacheKey, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject obj = new JSONObject(json);
                    PlacementConfig placementConfig = PlacementConfig.parse(adType, obj);
                    // A null parse is not cached, so the next call reads and parses storage again.
                    if (placementConfig == null) {
                        return null;
                    }

                    // Only a config read from storage, not a memory hit, has its load state set to
                    // 1 when its load type is 1 and not fixed.
                    if (placementConfig.getLoadType() == 1 && !placementConfig.isLoadTypeFixed()) {
                        placementConfig.setLoadState(1);
                    }

                    // Tags the config with the query it was loaded under, then memoizes it so
                    // later calls skip parsing.
                    placementConfig.setCacheLevel(query);
                    targetMap.put(slotCombo, placementConfig);
                    return placementConfig;
                } catch (Throwable th) {
                    // JSON 解析异常
                }
            } else if (isPrimary) {
                // 主缓存无数据时回退到默认缓存
                return loadStrategy(slotId, adType, 0);
            }
        } else {
            // 二级缓存只保存在内存中
            return null;
        }

        // Reached when stored JSON fails to parse, or when the default level has nothing stored;
        // neither case caches anything.
        return null;
    }

    // 设置广告类型模式
    public final void setMode(String adType, int mode) {
        this.modes.put(adType, mode);
    }

    // 保存广告位策略
    public final void saveStrategy(String slotId, String adType, PlacementConfig config, JSONObject raw, int type) {
        // Invalid input is dropped silently; nothing is cached or stored.
        if (this.context == null || config == null || TextUtils.isEmpty(slotId) || TextUtils.isEmpty(adType)) {
            return;
        }

        String slotCombo = NameJoiner.join(slotId, adType);

        // Level 1 writes stop here and never reach storage.
        if (type == 1) {
            this.secondaryCache.put(slotCombo, config);
            return;
        }

        boolean isPrimary;
        if (type == 2) {
            this.primaryCache.put(slotCombo, config);
            isPrimary = true;
        } else {
            this.defaultCache.put(slotCombo, config);
            isPrimary = false;
        }

        // A config with state 1, or one marked failed, is kept in memory but not persisted, so it
        // is lost when the process restarts.
        if (config.getState() == 1 || config.isFailed()) {
            if (SdkCore.getInstance().isConfigured()) {
                Log.e(StringDecoder.d(16478), StringDecoder.d(44223));
            }
            return;
        }

        final boolean finalIsPrimary = isPrimary;
        // The storage write runs off the caller's thread, so a read right after a save finds the
        // memory entry, not necessarily the stored one.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null raw stores "", which loadStrategy treats as nothing stored; under the
                // primary key, later reads then fall back to default.
                String json = raw == null ? "" : raw.toString();
                PreferenceStore.putString(
                        PlaceStrategySaver.this.context,
                        StringDecoder.d(16461),
                        PlaceStrategySaver.this.buildCacheKey(slotCombo, finalIsPrimary),
                        json
                );
            }
        });
    }

    // 移除广告位策略
    public final void removeStrategy(String slotId, String adType, int type) {
        String slotCombo = NameJoiner.join(slotId, adType);

        // Level 1 has no stored copy, so only memory is cleared.
        if (type == 1) {
            this.secondaryCache.remove(slotCombo);
            return;
        }

        if (type == 2) {
            this.primaryCache.remove(slotCombo);
        }

        if (type == 0) {
            this.defaultCache.remove(slotCombo);
        }

        // Any type other than 2 deletes the default key, so a type that is neither 0 nor 2 clears
        // no map but still removes the stored default entry.
        boolean isPrimary = (type == 2);
        PreferenceStore.remove(this.context, StringDecoder.d(16461), buildCacheKey(slotCombo, isPrimary));
    }

    // 检查是否为首次尝试
    public final boolean isFirstAttempt(String slotId, String adType) {
        String slotCombo = NameJoiner.join(slotId, adType);
        // Stays true until the first recordAttempt for this combo.
        Integer count = this.failCounts.get(slotCombo);
        return count == null;
    }

    // 获取广告类型对应的策略
    public final PlacementConfig getStrategyForMode(String slotId, String adType) {
        Integer mode = this.modes.get(adType);
        int modeValue = mode == null ? 0 : mode;

        // Mode 1 prefers the default level and falls back to the secondary level. Mode 2 reads
        // primary and mode 0 reads default, with no fallback besides primary's own fallback to
        // default inside loadStrategy.
        if (modeValue == 1) {
            // 尝试默认策略
            PlacementConfig defaultStrategy = loadStrategy(slotId, adType, 0);
            if (defaultStrategy != null) {
                return defaultStrategy;
            }
        }

        return loadStrategy(slotId, adType, modeValue);
    }

    // 记录尝试次数
    public final void recordAttempt(String slotId, String adType) {
        String slotCombo = NameJoiner.join(slotId, adType);
        Integer count = this.failCounts.get(slotCombo);

        // The first call stores 1 and each later call adds one, so three calls leave 3.
        if (count == null) {
            this.failCounts.put(slotCombo, 1);
        } else {
            this.failCounts.put(slotCombo, count + 1);
        }
    }

    // 获取尝试次数
    public final int getAttemptCount(String slotId, String adType) {
        String slotCombo = NameJoiner.join(slotId, adType);
        Integer count = this.failCounts.get(slotCombo);
        // With nothing recorded this reports 1, the same as after a single recordAttempt;
        // isFirstAttempt tells the two apart.
        return count != null ? count : 1;
    }
}
