/*
 * Enforces per-unit display caps from an offer's ShowRule, which has three rule types: a count
 * cap, a count cap that resets after an interval, and a frequency cap measured against a windowed
 * hit count. checkLimit tells whether a unit is restricted now. It reads the in-memory expiry map
 * first and falls back to the stored limit record. syncRecord advances that record through
 * computeNextState and refreshes the expiry map. recordHit handles type 3 only and keeps the
 * window count that syncRecord later reads from pendingCounts. blockSource handles type 1 only and
 * deletes the stored limit record once per key, until syncRecord clears that guard.
 */
package com.brilano.sdk.core.check;

import android.text.TextUtils;
import android.util.Pair;

import com.SigL360;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.CountRecord;
import com.brilano.sdk.core.common.config2.CountResult;
import com.brilano.sdk.core.common.config2.ShowRule;
import com.brilano.sdk.core.common.storage.RecordStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 展示上限规则执行器。
 * 负责：检查、写入、计数、记录更新。
 */
public final class AdSourceRuleHandler {
    private static final String TAG = "AdSourceFltRuleHandler";

    private final RecordStore recordStore;

    /**
     * 内存缓存：key -> 过期时间戳
     */
    private final Map<String, Long> expiryTimes;
    /**
     * 内存缓存：key -> (展示次数, 开始时间)，type=3 时使用
     */
    private final Map<String, Pair<Integer, Long>> pendingCounts;
    /**
     * 内存去重：已删除限制记录的 key，避免重复删除
     */
    private final Set<String> blockedKeys;

    public AdSourceRuleHandler(RecordStore recordStore) {
        this.recordStore = recordStore;
        this.expiryTimes = new ConcurrentHashMap<>();
        this.pendingCounts = new ConcurrentHashMap<>();
        this.blockedKeys = new CopyOnWriteArraySet<>();
    }

    /**
     * Calls refresh on src before reading it, then raises its count by one and picks an expire
     * time by rule type. It changes and returns src itself, not a copy. For type 1 with countLimit
     * 3 and a stored count of 2, nextCount becomes 3, which reaches the limit, so the record
     * expires duration ms from now. For type 2, once the interval has passed since the start time,
     * the window restarts at count 1 with no expiry. Other types still raise the count but leave
     * the expire time at 0.
     */
    private static CountRecord computeNextState(ShowRule rule, CountRecord hourRecord, CountRecord src) {
        src.refresh();

        int oldCount = src.getCount();
        int nextCount = oldCount + 1;
        long oldStartTime = src.getStartTime();
        long now = System.currentTimeMillis();

        int rType = rule.getType();
        long expireTime = 0L;

        switch (rType) {
            case 1: {
                int countLimit = rule.getCountLimit();
                if (nextCount >= countLimit) {
                    expireTime = now + rule.getDuration();
                }
                break;
            }
            case 2: {
                long minInterval = rule.getInterval();
                if (now >= oldStartTime + minInterval) {
                    src.setStartTime(now);
                    nextCount = 1;
                    expireTime = 0L;
                } else {
                    int dailyLimit = rule.getDailyLimit();
                    if (nextCount >= dailyLimit) {
                        expireTime = now + rule.getDuration();
                    }
                }
                break;
            }
            case 3: {
                long interval = rule.getInterval();
                if (now >= oldStartTime + interval) {
                    src.setStartTime(now);
                    nextCount = 1;
                    expireTime = 0L;
                } else {
                    // A missing window record counts as zero hits, and the check just below
                    // returns before the division, so it never divides by zero.
                    int hourCount = (hourRecord != null) ? hourRecord.count : 0;
                    if (hourCount <= 0) {
                        expireTime = 0L;
                    } else {
                        int hourLimit = rule.getMaxCount();
                        if (hourCount >= hourLimit) {
                            // 展示次数占窗口内次数的比例达到频率阈值时进入限制
                            int rate = nextCount * 100 / hourCount;
                            int showFrequency = rule.getFrequency();
                            if (rate >= showFrequency) {
                                expireTime = now + rule.getDuration();
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        src.setExpireTime(expireTime);
        src.setCount(nextCount);
        return src;
    }

    /**
     * Returns the first stored record that matches the three conditions from buildQueryParams, or
     * null when none match. The query passes mode 1.
     */
    private CountRecord findRecord(String key, String value, int type) {
        List<CountRecord> records = recordStore.query(buildQueryParams(key, value, type), 1);
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * 判断当前是否处于展示限制中。
     * <p>
     * 优先读取内存缓存的过期时间，未命中再查询存储的限制记录。
     *
     * @param offer AdOffer
     * @return 处于限制中时返回对应的错误结果，否则返回 null
     */
    public final CountResult checkLimit(AdOffer offer) {
        // Any Throwable gives null, including a null ShowRule dereferenced on the next lines. A
        // cached expiry skips storage entirely, and a cached value at or before now means the unit
        // is not restricted.
        try {
            String key = offer.getUnitId();
            int type = offer.getShowRule().getType();

            if (TextUtils.isEmpty(key)) {
                return null;
            }

            Long cachedExpire = expiryTimes.get(key);
            if (cachedExpire != null) {
                if (cachedExpire <= System.currentTimeMillis()) {
                    return null;
                }
            } else {
                CountRecord sourceRecord = findRecord(SigL360.d(704), key, type);
                if (sourceRecord == null || sourceRecord.getExpireTime() <= System.currentTimeMillis()) {
                    return null;
                }
            }

            // Result codes 32, 33 and 34 match types 1, 2 and 3, the same mapping that errorResult
            // uses. An unknown type gives null even when the record is unexpired.
            switch (type) {
                case 1:
                    return new CountResult(32, ErrorCode.getErrorCode(SigL360.d(16541), "", ""));
                case 2:
                    return new CountResult(33, ErrorCode.getErrorCode(SigL360.d(32156), "", ""));
                case 3:
                    return new CountResult(34, ErrorCode.getErrorCode(SigL360.d(32155), "", ""));
                default:
                    break;
            }

            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    private static CountResult errorResult(int type) {
        switch (type) {
            case 1:
                return new CountResult(32, ErrorCode.getErrorCode(SigL360.d(16541), "", ""));
            case 2:
                return new CountResult(33, ErrorCode.getErrorCode(SigL360.d(32156), "", ""));
            case 3:
                return new CountResult(34, ErrorCode.getErrorCode(SigL360.d(32155), "", ""));
            default:
                return null;
        }
    }

    private static String formatKey(String key) {
        return buildKey(key, SigL360.d(1124));
    }

    /**
     * Formats field and key with the pattern string from SigL360.d(32157). formatKey fixes the
     * second argument.
     */
    private static String buildKey(String field, String key) {
        return String.format(SigL360.d(32157), field, key);
    }

    /**
     * Matches by unit id and type only, leaving out the record-kind condition, so records of
     * several kinds can come back. It uses query mode 2.
     */
    private List<CountRecord> queryRecords(String key, int type) {
        List<Pair<String, String>> conditions = new ArrayList<>();
        conditions.add(new Pair<>(buildKey(SigL360.d(16504), SigL360.d(1124)), key));
        conditions.add(new Pair<>(buildKey(SigL360.d(16511), SigL360.d(1124)), String.valueOf(type)));
        return recordStore.query(conditions, 2);
    }

    /**
     * Callers pass a record kind as key and the unit id as slotId. The conditions keep the order
     * kind, unit, type.
     */
    private static List<Pair<String, String>> buildQueryParams(String key, String slotId, int showRule) {
        List<Pair<String, String>> conditions = new ArrayList<>();
        conditions.add(new Pair<>(buildKey(SigL360.d(13163), SigL360.d(1124)), key));
        conditions.add(new Pair<>(buildKey(SigL360.d(16504), SigL360.d(1124)), slotId));
        conditions.add(new Pair<>(buildKey(SigL360.d(16511), SigL360.d(1124)), String.valueOf(showRule)));
        return conditions;
    }

    /**
     * type=3：记录时间窗口内的展示次数，写入存储并缓存到内存，
     * 供 {@link #syncRecord(AdOffer)} 计算展示频率。
     */
    public final void recordHit(AdOffer offer) {
        // If a window record exists and now is before its start plus the interval, the count goes
        // up and the start is kept. Otherwise the window restarts at now with count 1. Example:
        // interval 3600000, start t0, a hit at t0+1000 with a stored count of 4 gives 5.
        String TIME_MEMORY_KEY = SigL360.d(5286);
        try {
            ShowRule rule = offer.getShowRule();
            int type = rule.getType();
            if (type != 3) return;
            String key = offer.getUnitId();
            if (TextUtils.isEmpty(key)) return;

            CountRecord hourRecord = findRecord(TIME_MEMORY_KEY, key, type);
            boolean isExist = hourRecord != null;
            long now = System.currentTimeMillis();
            long startTime = now;
            int count = 1;
            if (isExist) {
                long oldStartTime = hourRecord.getStartTime();
                if (now < rule.getInterval() + oldStartTime) {
                    count = hourRecord.count + 1;
                    startTime = oldStartTime;
                }
            } else {
                hourRecord = new CountRecord(TIME_MEMORY_KEY);
                hourRecord.setKey(key);
                hourRecord.setType(type);
            }
            hourRecord.setStartTime(startTime);
            hourRecord.count = count;
            // The cached pair lets syncRecord skip a storage query for the window.
            pendingCounts.put(key, new Pair<Integer, Long>(count, startTime));
            // The second argument tells the store whether this record was loaded from it.
            recordStore.save(hourRecord, isExist);
        } catch (Throwable ignored) {
        }
    }

    /**
     * type=1：删除该广告源的限制记录并清除内存中的过期时间。
     * 同一 key 只删除一次，直到下次写入限制记录。
     *
     * @param offer AdOffer
     */
    public final void blockSource(AdOffer offer) {
        try {
            ShowRule rule = offer.getShowRule();
            // A null rule returns here. checkLimit and syncRecord would instead throw and swallow
            // the error.
            if (rule == null) return;
            int type = rule.getType();
            String key = offer.getUnitId();
            if (type != 1) return;

            if (TextUtils.isEmpty(key)) return;

            List<Pair<String, String>> params = buildQueryParams(SigL360.d(704), key, type);

            // After the first delete for a key, later calls stop here until syncRecord removes the
            // key for type 1.
            if (blockedKeys.contains(key)) {
                return;
            }
            blockedKeys.add(key);
            // With the cache entry gone, checkLimit falls back to storage, where the record has
            // just been deleted, so it reports no limit.
            expiryTimes.remove(key);
            recordStore.delete(params);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 更新并写入广告源限制记录，同时刷新内存中的过期时间。
     */
    public final void syncRecord(AdOffer offer) {
        String TIME_CONTROL_KEY = SigL360.d(704);
        String TIME_MEMORY_KEY = SigL360.d(5286);
        String FREQ_CONTROL_KEY = SigL360.d(1124);
        try {
            ShowRule rule = offer.getShowRule();
            long now = System.currentTimeMillis();
            int type = rule.getType();
            String key = offer.getUnitId();
            if (TextUtils.isEmpty(key)) {
                return;
            }

            // This fresh record is used only when no stored limit record exists. Otherwise
            // computeNextState's result replaces it.
            CountRecord record = new CountRecord(TIME_CONTROL_KEY);
            CountRecord src = null;
            CountRecord hourRecord = null;

            if (type == 3) {
                // 需要时间窗口内的展示次数以计算频率
                boolean hasPending = pendingCounts.containsKey(key);
                Pair<Integer, Long> pending = pendingCounts.get(key);
                if (hasPending && pending != null) {
                    int cachedCount = pending.first;
                    long cachedStart = pending.second;
                    hourRecord = new CountRecord(TIME_MEMORY_KEY);
                    hourRecord.count = cachedCount;
                    hourRecord.setStartTime(cachedStart);
                    hourRecord.setType(3);
                    src = findRecord(TIME_CONTROL_KEY, key, type);
                } else {
                    List<Pair<String, String>> conditions = new ArrayList<>();
                    conditions.add(new Pair<>(buildKey(SigL360.d(16504), FREQ_CONTROL_KEY), key));
                    conditions.add(new Pair<>(buildKey(SigL360.d(16511), FREQ_CONTROL_KEY), String.valueOf(type)));
                    List<CountRecord> list = recordStore.query(conditions, 2);
                    for (CountRecord r : list) {
                        if (TIME_CONTROL_KEY.equals(r.getKey())) {
                            src = r;
                        } else if (TIME_MEMORY_KEY.equals(r.getKey())) {
                            hourRecord = r;
                        }
                    }
                }
            } else {
                src = findRecord(TIME_CONTROL_KEY, key, type);
            }

            // A unit with no stored record starts at count 1 with no expiry and skips
            // computeNextState, so its first sync never restricts it.
            boolean isExist = src != null;

            // 计算与状态更新
            if (isExist) {
                record = computeNextState(rule, hourRecord, src);
            } else {
                record.setKey(key);
                record.setType(type);
                record.setStartTime(now);
                record.setCount(1);
                record.setExpireTime(0L);
            }

            if (type == 1) {
                // Clears blockSource's once-per-key guard, so the next blockSource call deletes
                // the new record again.
                blockedKeys.remove(key);
            }
            if (type == 3 && hourRecord != null) {
                // 使用时间窗口记录的开始时间
                record.setStartTime(hourRecord.getStartTime());
            }

            // 更新内存缓存
            expiryTimes.put(key, record.getExpireTime());

            recordStore.save(record, isExist);
        } catch (Throwable ignored) {
        }
    }
}
