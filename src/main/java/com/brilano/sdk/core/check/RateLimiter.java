/*
 * Caps how often requests may happen, using four tiers of limits (daily, hourly, minimum interval
 * and global windowed) that updateConfig parses from a JSON response. The check methods return
 * NO_LIMIT or a small error code. They read counts and last-request times from in-memory maps
 * first and, on a miss, from RecordStore, caching whatever the store returns. countIdRequest and
 * countRequest advance windowed CountRecords and persist them. recordEvent inserts one row per
 * event and bumps the cached day, hour and last-time entries that the daily and interval checks
 * read. Checks skip any tier that updateConfig left null, and offer-level calls go to a lazily
 * built AdSourceRuleHandler.
 */
package com.brilano.sdk.core.check;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.SigL360;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.CountRecord;
import com.brilano.sdk.core.common.config2.CountResult;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.storage.RecordStore;
import com.brilano.sdk.core.common.storage.StorageFactory;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class RateLimiter {
    /**
     * Monitor used only by getHelper while it builds the AdSourceRuleHandler.
     */
    private final Object lock = new Object();
    /**
     * Volatile so that the double-checked read in getInstance never sees a partly built limiter
     * from another thread.
     */
    private volatile static RateLimiter instance;
    /**
     * Backing store for every counter and event row; caches below are filled from it only when a
     * lookup misses.
     */
    private final RecordStore dataStore;
    private AdSourceRuleHandler helper;
    /**
     * Windowed CountRecord caches, each keyed by the same string the matching count method writes
     * under: app id, rule key, name or id, main id, filter, and main id joined to group name.
     */
    ConcurrentHashMap<String, CountRecord> userCounters;//App维度的计数记录
    ConcurrentHashMap<String, CountRecord> keyCounters;
    ConcurrentHashMap<String, CountRecord> idCounters;
    ConcurrentHashMap<String, CountRecord> idPairCounters;
    ConcurrentHashMap<String, CountRecord> scopeCounters;
    ConcurrentHashMap<String, CountRecord> idNameCounters;
    /**
     * Long caches that hold two kinds of value side by side: event counts under day or hour
     * prefixed keys, and last-event times in epoch milliseconds under the interval prefix. The
     * prefix in the key keeps the two apart.
     */
    ConcurrentHashMap<String, Long> periodCounts;
    ConcurrentHashMap<String, Long> nameCounts;
    ConcurrentHashMap<String, Long> keyCounts;
    ConcurrentHashMap<String, Long> idCounts;
    ConcurrentHashMap<String, Long> extraNameCounts;
    ConcurrentHashMap<String, Long> idKeyCounts;
    final String defaultKey = SigL360.d(11204);
    /**
     * Returned by every check when no limit applies, and also when a check throws.
     */
    public static int NO_LIMIT = -1;

    /**
     * Tier configurations; each stays null until updateConfig supplies it, and a null tier makes
     * the checks skip that tier's rules entirely.
     */
    private RateConfig dailyConfig;//每日限制
    private RateConfig hourlyConfig;
    private RateConfig windowConfig;//滑动时间窗口
    private RateConfig globalConfig;//全局限制

    /**
     * Shared by the three static format helpers. The substring offsets they use depend on the
     * pattern placing the month at index 5, the day at 8 and the hour at 11, each two digits wide.
     */
    private static SimpleDateFormat dateFormat; // 静态字段声明，但不立即初始化

    /**
     * Returns the two characters at indexes 5 and 6 of the formatted date. The static synchronized
     * modifier makes all three helpers lock on the class, so calls to the shared SimpleDateFormat
     * are serialized.
     */
    public static synchronized String formatMonth(Date date) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(SigL360.d(7641));
        }
        return dateFormat.format(date).substring(5, 7);
    }

    /**
     * Same lazy formatter as formatMonth, taking indexes 8 and 9 as the day of month; callers
     * parse the result with Integer.parseInt.
     */
    public static synchronized String formatDay(Date date) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(SigL360.d(7641));
        }
        return dateFormat.format(date).substring(8, 10);
    }

    /**
     * Same lazy formatter, taking indexes 11 and 12 as the hour; checkDailyLimit feeds it into
     * hourKey.
     */
    public static synchronized String formatHour(Date date) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(SigL360.d(7641));
        }
        return dateFormat.format(date).substring(11, 13);
    }

    /** The key of an hour's counts: the day of month and the hour, so one hour doesn't run on into the next day's. */
    public static int hourKey(int day, int hour) {
        // Worked values: day 7, hour 14 gives 714; day 31, hour 23 gives 3123. Because the hour
        // never exceeds 99, no two day and hour pairs collide.
        return day * 100 + hour;
    }

    /**
     * 私有化构造函数
     *
     * @param context
     */
    private RateLimiter(Context context) {
        // The store is obtained once here and is never replaced, so every later query and update
        // goes to this instance.
        this.dataStore = RecordStore.getInstance(StorageFactory.getInstance(context));

        // Replaces any formatter that a static helper created earlier, before the two calls below
        // use it.
        dateFormat = new SimpleDateFormat(SigL360.d(7641));

        // Captured by the cleanup task so it clears records relative to the month and day at
        // construction time.
        String monthStr = formatMonth(new Date());
        String dayStr = formatDay(new Date());

        try {
            // Expired-record cleanup runs on the executor rather than the caller's thread. A
            // failure either to submit the task or inside it is printed and swallowed, so
            // construction always continues.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        dataStore.clearExpired(monthStr, dayStr);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, 2);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Caches start empty and are filled lazily: checks load from the store on a miss, and
        // counts or recordEvent write into them.
        userCounters = new ConcurrentHashMap<>(3);
        keyCounters = new ConcurrentHashMap<>(3);
        idCounters = new ConcurrentHashMap<>(3);
        idPairCounters = new ConcurrentHashMap<>(3);
        scopeCounters = new ConcurrentHashMap<>();
        idNameCounters = new ConcurrentHashMap<>(3);

        periodCounts = new ConcurrentHashMap<>(3);
        nameCounts = new ConcurrentHashMap<>(3);
        keyCounts = new ConcurrentHashMap<>(3);
        idCounts = new ConcurrentHashMap<>(3);
        extraNameCounts = new ConcurrentHashMap<>(3);
        idKeyCounts = new ConcurrentHashMap<>(3);
    }

    private RecordStore getDataStore() {
        return dataStore;
    }

    private ConcurrentHashMap<String, CountRecord> getKeyCounters() {
        return keyCounters;
    }


    private ConcurrentHashMap<String, CountRecord> getScopeCounters() {
        return scopeCounters;
    }

    private ConcurrentHashMap<String, Long> getNameCounts() {
        return nameCounts;
    }

    private ConcurrentHashMap<String, Long> getExtraNameCounts() {
        return extraNameCounts;
    }

    /**
     * Builds the handler on first use under lock; later calls return the same instance, which
     * shares this limiter's store.
     */
    private AdSourceRuleHandler getHelper() {
        if (helper == null) {
            synchronized (lock) {
                helper = new AdSourceRuleHandler(this.dataStore);
            }
        }
        return helper;
    }

    /**
     * 获取RateLimiter单例
     *
     * @param context Context
     * @return RateLimiter单例
     */
    public static RateLimiter getInstance(Context context) {
        // Double-checked locking: only the first call's context reaches the constructor, and
        // contexts passed to later calls are ignored.
        if (instance == null) {
            synchronized (RateLimiter.class) {
                if (instance == null) {
                    instance = new RateLimiter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Zone 2 overwrites the entry with the event time. Any other zone increments the entry
     * atomically: putIfAbsent seeds 1 when the entry is missing, otherwise replace swaps old for
     * old+1, and the loop retries whenever another thread changed the value in between. Example:
     * this thread reads 4, another thread stores 5, replace(4, 5) fails, the loop rereads 5 and
     * replace(5, 6) succeeds.
     */
    private static void recordCount(int zone, ConcurrentHashMap<String, Long> tagCounter, String filter, long now) {
        if (tagCounter != null) {
            if (zone == 2) {
                tagCounter.put(filter, now);
            } else {
                Long value = tagCounter.get(filter);
                while (null == value ? tagCounter.putIfAbsent(filter, 1L) != null
                        : !tagCounter.replace(filter, value, value + 1)) {
                    value = tagCounter.get(filter);
                }
            }
        }

    }

    /**
     * 检测某举数据是否达到设置窗口期内的最大请求次数
     * @param maxCount  require
     * @param maxPeriod require
     * @param filter    require
     * @param filterId  require
     * @param groupName require
     * @return errno
     */
    public final int checkIdLimit(final int maxCount, final long maxPeriod, final int filterId, final String filter, final String groupName) {
        // Checks in a fixed order and returns at the first hit: global limit per main id (25),
        // global limit per main id and group (26), then the caller's per-filter window (18).
        try {
            // An empty filter or group disables all three checks, including the global ones,
            // because the method returns before reaching them.
            if (TextUtils.isEmpty(filter) || TextUtils.isEmpty(groupName)) {
                return NO_LIMIT;
            }

            //检查main id 的聚合数量限制
            if (globalConfig != null) {
                // Each Pair holds first as the maximum count and second as the window in
                // milliseconds; a rule applies only when both are positive.
                Map<String, Pair<Integer, Integer>> idLimitsMap = globalConfig.getIdLimits();
                if (idLimitsMap != null && !idLimitsMap.isEmpty()) {
                    Pair<Integer, Integer> idLimits = idLimitsMap.get(String.valueOf(filterId));
                    if (idLimits != null && idLimits.first > 0 && idLimits.second > 0) {
                        // A cache miss loads from the store, and only a non-null result is cached,
                        // so a missing counter is queried again on the next call.
                        CountRecord countRecord = idPairCounters.get(String.valueOf(filterId));
                        if (null == countRecord) {
                            countRecord = dataStore.queryCounter(String.valueOf(filterId), SigL360.d(16502));
                            if (null != countRecord) {
                                idPairCounters.put(String.valueOf(filterId), countRecord);
                            }
                        }

                        // Example: a rule of (5, 60000) with a record count of 5 stamped 30 s ago
                        // returns 25. If the record was stamped 70 s ago, the window has passed
                        // and the request is allowed; countIdRequest then resets the record to 1.
                        if (countRecord != null && countRecord.count >= idLimits.first) {
                            final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                            if (timeDiff <= idLimits.second) {
                                return 25;
                            }
                        }
                    }
                }

                //检查main id 下sub id的聚合数量限制
                Map<String, Pair<Integer, Integer>> idNameLimitsMap = globalConfig.getIdNameLimits();
                if (idNameLimitsMap != null && !idNameLimitsMap.isEmpty()) {
                    // The composite key is the main id, a separator and the group name, built
                    // exactly as countIdRequest builds it, so both methods touch the same record.
                    Pair<Integer, Integer> idNameLimits = idNameLimitsMap.get(filterId + SigL360.d(638) + groupName);
                    if (idNameLimits != null && idNameLimits.first > 0 && idNameLimits.second > 0) {
                        CountRecord countRecord = idNameCounters.get(filterId + SigL360.d(638) + groupName);
                        if (null == countRecord) {
                            countRecord = dataStore.queryCounter(filterId + SigL360.d(638) + groupName, SigL360.d(16503));
                            if (null != countRecord) {
                                idNameCounters.put(filterId + SigL360.d(638) + groupName, countRecord);
                            }
                        }

                        if (countRecord != null && countRecord.count >= idNameLimits.first) {
                            final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                            if (timeDiff <= idNameLimits.second) {
                                return 26;
                            }
                        }
                    }
                }
            }

            // Caller-supplied window for this filter; a zero or negative count or period turns the
            // check off.
            if (maxCount > 0 && maxPeriod > 0) {
                CountRecord countRecord = scopeCounters.get(filter);
                if (null == countRecord) {
                    countRecord = dataStore.queryCounter(filter, SigL360.d(16504));
                    if (null != countRecord) {
                        scopeCounters.put(filter, countRecord);
                    }
                }

                if (countRecord != null && countRecord.count >= maxCount) {
                    final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                    if (timeDiff <= maxPeriod) {
                        return 18;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception falls through to NO_LIMIT, so a failed lookup lets the request
            // through.
            e.printStackTrace();
        }
        return NO_LIMIT;
    }

    /**
     * 3. 校验规则key的数量限制
     *
     * @param maxCount  一个滑动时间窗口key最大允许的数量
     * @param maxPeriod 滑动窗口的时间范围
     * @param key       配置的key
     * @return error Code, -1表示没有限制
     */
    public final int checkKeyLimit(final int maxCount, final long maxPeriod, final String key) {
        // Windowed count limit for a single rule key, backed by the record that countRequest keeps
        // under the same key and type.
        try {
            // Non-positive limits mean the rule has no key limit, so the store is not queried at
            // all.
            if (maxCount <= 0 || maxPeriod <= 0) {
                return NO_LIMIT;
            }

            CountRecord record = keyCounters.get(key);
            if (null == record) {
                //进行持久化查询
                record = dataStore.queryCounter(key, SigL360.d(6428));
                //存入缓存
                if (null != record) {
                    keyCounters.put(key, record);
                }
            }
            final long currentTime = System.currentTimeMillis(); // 当前时间
            //和该key对应的规则总的最大值校验
            if (record != null && record.count >= maxCount) {
                // 判断在这个滑动窗口内有没有超，如果超了则返回规则key超数量限制错误码
                final long timeDiff = currentTime - record.getTimestamp();
                // 使用滑动窗口判断是否在限制时间内
                if (timeDiff <= maxPeriod) {
                    // The same value 8 is also returned by checkDailyLimit and
                    // checkDailyIdNameLimit, so the code alone does not tell which method or rule
                    // blocked.
                    return 8;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NO_LIMIT;
    }

    /**
     * 4. 检查当前app下的用户级请求是否达到配置的限制次数
     *
     * @param errorInfo 名称限制对应的key
     * @return error Code, -1表示没有限制
     */
    public final int checkUserLimit(final String errorInfo) {
        // Two global checks in order: the app-wide windowed count, which returns 9, then the
        // per-name windowed count, which returns 10.
        try {
            if (globalConfig != null) {
                //检查该app下的总的请求跟限制
                if (globalConfig.getCount() > 0 && globalConfig.getDuration() > 0) {
                    // Without an app id the app-wide check is skipped, but the name check below
                    // still runs.
                    String appId = SdkCore.getInstance().getAppId();
                    if (!TextUtils.isEmpty(appId)) {
                        CountRecord countRecord = userCounters.get(appId);
                        if (null == countRecord) {
                            //查询数据库是否存在
                            countRecord = dataStore.queryCounter(appId, SigL360.d(5431));
                            if (null != countRecord) {
                                userCounters.put(appId, countRecord);
                            }
                        }
                        // The count comes from the tier itself: getCount is the maximum and
                        // getDuration the window in milliseconds, matching what countRequest
                        // resets against.
                        if (countRecord != null && countRecord.count >= globalConfig.getCount()) {
                            final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                            if (timeDiff <= globalConfig.getDuration()) {
                                return 9;
                            }
                        }
                    }
                }

                //检查main id 的聚合数量限制
                Map<String, Pair<Integer, Integer>> nameLimitsMap = globalConfig.getNameLimits();
                if (nameLimitsMap != null && !nameLimitsMap.isEmpty()) {
                    // Looked up by the caller's string; countRequest stores these records under
                    // String.valueOf(filterId), so the two meet only when the caller passes that
                    // same text.
                    Pair<Integer, Integer> nameLimits = nameLimitsMap.get(errorInfo);
                    if (nameLimits != null && nameLimits.first > 0 && nameLimits.second > 0) {
                        CountRecord countRecord = idCounters.get(errorInfo);
                        if (null == countRecord) {
                            countRecord = dataStore.queryCounter(errorInfo, SigL360.d(1972));
                            if (null != countRecord) {
                                idCounters.put(errorInfo, countRecord);
                            }
                        }

                        if (countRecord != null && countRecord.count >= nameLimits.first) {
                            final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                            if (timeDiff <= nameLimits.second) {
                                return 10;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return NO_LIMIT;
    }

    /**
     * 5. 检测某组数据是否达到设置窗口期内的最大请求次数
     *
     * @param key       require
     * @param groupName require
     * @param period    require
     * @return errno
     */
    public final int checkNameLimit(final String key, final String groupName, final long period) {
        // Interval checks that compare the time since the last event against a minimum gap, using
        // strict "<" unlike the "<=" of the count checks. Order: app-wide gap (11), per-group gap
        // (12), then the caller's per-key period (3).
        try {
            if (windowConfig != null) {
                if (windowConfig.getDuration() > 0) {
                    String appId = SdkCore.getInstance().getAppId();
                    if (!TextUtils.isEmpty(appId)) {
                        // This cache key is the same one recordEvent overwrites with the event
                        // time on every call, so after the first load the value tracks the newest
                        // event.
                        Long last = periodCounts.get(SigL360.d(16506));
                        if (null == last) {
                            CountRecord lastRecord = dataStore.queryLastRecord(appId, SigL360.d(5431));
                            if (null != lastRecord) {
                                last = lastRecord.getTimestamp();
                                periodCounts.put(SigL360.d(16506), last);
                            }
                        }

                        // Example: a duration of 10000 with the last app event 4000 ms ago returns
                        // 11; at exactly 10000 ms the request passes.
                        if (last != null && System.currentTimeMillis() - last < windowConfig.getDuration()) {
                            return 11;
                        }
                    }
                }

                Map<String, Pair<Integer, Integer>> nameLimitsMap = windowConfig.getNameLimits();

                if (nameLimitsMap != null && !nameLimitsMap.isEmpty()) {
                    final Pair<Integer, Integer> nameLimits = nameLimitsMap.get(groupName);
                    // Only the pair's second value (the gap in milliseconds) is used here; its
                    // count half is ignored.
                    if (nameLimits != null && nameLimits.second > 0) {
                        Long last = keyCounts.get(SigL360.d(32149) + groupName);
                        if (null == last) {
                            CountRecord lastRecord = dataStore.queryLastRecord(groupName, SigL360.d(1972));
                            if (null != lastRecord) {
                                last = lastRecord.getTimestamp();
                                keyCounts.put(SigL360.d(32149) + groupName, last);
                            }
                        }

                        if (last != null && System.currentTimeMillis() - last < nameLimits.second) {
                            return 12;
                        }
                    }
                }
            }

            // Caller's minimum gap for this key, read from the nameCounts entry that recordEvent
            // refreshes for the same sdkTag.
            if (period > 0) {
                Long last = nameCounts.get(SigL360.d(32149) + key);
                if (null == last) {
                    CountRecord lastRecord = dataStore.queryLastRecord(key, SigL360.d(6428));
                    if (null != lastRecord) {
                        last = lastRecord.getTimestamp();
                        nameCounts.put(SigL360.d(32149) + key, last);
                    }
                }
                if (last != null && System.currentTimeMillis() - last < period) {
                    return 3;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return NO_LIMIT;
    }

    /**
     * 6. 检测某操作日/时请求了多少次了
     *
     * @param dailyLimit  require
     * @param hourlyLimit require
     * @param sdkTag      sdkTag
     * @param actionTag   操作
     * @return error code
     */
    public final int checkDailyLimit(final String sdkTag, final String actionTag, final long dailyLimit, final long hourlyLimit) {
        // Counts events in the current day and hour against limits. Daily rules come first (app 7,
        // action 8, caller's daily 2), then hourly rules (app 9, action 10, caller's hourly 2).
        try {
            Date date = new Date();
            // Both values come from the same Date so the day and hour agree; the hour is made
            // composite so that it matches recordEvent's keys.
            final int day = Integer.parseInt(formatDay(date));
            final int hour = hourKey(day, Integer.parseInt(formatHour(date)));
            if (dailyConfig != null) {
                if (dailyConfig.getCount() > 0) {
                    String appId = SdkCore.getInstance().getAppId();
                    if (!TextUtils.isEmpty(appId)) {
                        // On a miss, the number of rows the store returns for today becomes the
                        // cached count, and recordEvent then increments that cached value for each
                        // new event instead of querying again.
                        Long last = periodCounts.get(SigL360.d(2356) + day);
                        if (null == last) {
                            List<CountRecord> appLastRecords = dataStore.queryDayRecords(appId, SigL360.d(5431));
                            // An empty or null result is not cached, so last stays null and the
                            // request passes; the next recordEvent then seeds the key at 1.
                            if (null != appLastRecords && !appLastRecords.isEmpty()) {
                                last = (long) appLastRecords.size();
                                periodCounts.put(SigL360.d(2356) + day, last);
                            }
                        }

                        final Long lastOpCnt = last;
                        // Example: a daily app count of 100 with 100 events already counted
                        // returns 7, and 99 passes.
                        if (lastOpCnt != null && lastOpCnt >= dailyConfig.getCount()) {
                            return 7;
                        }
                    }
                }

                Map<String, Pair<Integer, Integer>> nameLimitsMap = dailyConfig.getNameLimits();

                if (nameLimitsMap != null && !nameLimitsMap.isEmpty()) {
                    Pair<Integer, Integer> nameLimits = nameLimitsMap.get(actionTag);
                    // Daily and hourly rules use only the pair's first value, the count; the
                    // duration half is not read.
                    if (nameLimits != null && nameLimits.first > 0) {
                        Long last = keyCounts.get(SigL360.d(2356) + day + SigL360.d(638) + actionTag);
                        if (null == last) {
                            List<CountRecord> nameLastRecords = dataStore.queryDayRecords(actionTag, SigL360.d(1972));
                            if (null != nameLastRecords && !nameLastRecords.isEmpty()) {
                                last = (long) nameLastRecords.size();
                                keyCounts.put(SigL360.d(2356) + day + SigL360.d(638) + actionTag, last);
                            }
                        }

                        final Long lastNameCnt = last;
                        if (lastNameCnt != null && lastNameCnt >= nameLimits.first) {
                            return 8;
                        }
                    }
                }
            }

            // Caller-supplied daily cap for this sdkTag; the hourly cap below returns the same 2,
            // so the code does not tell the two apart.
            if (dailyLimit > 0) {
                Long last = nameCounts.get(SigL360.d(2356) + day + SigL360.d(638) + sdkTag);
                if (null == last) {
                    List<CountRecord> nameLastRecords = dataStore.queryDayRecords(sdkTag, SigL360.d(6428));
                    if (null != nameLastRecords && !nameLastRecords.isEmpty()) {
                        last = (long) nameLastRecords.size();
                        nameCounts.put(SigL360.d(2356) + day + SigL360.d(638) + sdkTag, last);
                    }
                }

                final Long lastKeyCnt = last;

                if (lastKeyCnt != null && lastKeyCnt >= dailyLimit) {
                    return 2;
                }
            }

            //对于key下的操作开始检测每小时次数

            if (hourlyConfig != null) {
                if (hourlyConfig.getCount() > 0) {
                    String appId = SdkCore.getInstance().getAppId();
                    if (!TextUtils.isEmpty(appId)) {
                        // Keyed by the composite hour, so hour 9 on day 3 (309) and hour 9 on day
                        // 4 (409) have separate counts.
                        Long last = periodCounts.get(SigL360.d(32144) + hour);
                        if (null == last) {
                            List<CountRecord> appLastRecords = dataStore.queryHourRecords(appId, SigL360.d(5431));
                            if (null != appLastRecords && !appLastRecords.isEmpty()) {
                                last = (long) appLastRecords.size();
                                periodCounts.put(SigL360.d(32144) + hour, last);
                            }
                        }
                        final Long lastOpCnt = last;
                        if (lastOpCnt != null && lastOpCnt >= hourlyConfig.getCount()) {
                            return 9;
                        }
                    }
                }

                Map<String, Pair<Integer, Integer>> nameLimitsMap = hourlyConfig.getNameLimits();
                if (nameLimitsMap != null && !nameLimitsMap.isEmpty()) {
                    Pair<Integer, Integer> nameLimits = nameLimitsMap.get(actionTag);
                    if (nameLimits != null && nameLimits.first > 0) {
                        // Keys join the hour prefix, the composite hour, a separator and the
                        // action tag, mirroring the day keys above so that recordEvent increments
                        // both.
                        Long last = keyCounts.get(SigL360.d(32144) + hour + SigL360.d(638) + actionTag);
                        if (null == last) {
                            List<CountRecord> nameLastRecords = dataStore.queryHourRecords(actionTag, SigL360.d(1972));
                            if (null != nameLastRecords && !nameLastRecords.isEmpty()) {
                                last = (long) nameLastRecords.size();
                                keyCounts.put(SigL360.d(32144) + hour + SigL360.d(638) + actionTag, last);
                            }
                        }

                        final Long lastNameCnt = last;
                        if (lastNameCnt != null && lastNameCnt >= nameLimits.first) {
                            return 10;
                        }
                    }
                }

            }

            if (hourlyLimit > 0) {
                Long last = nameCounts.get(SigL360.d(32144) + hour + SigL360.d(638) + sdkTag);
                if (null == last) {
                    List<CountRecord> nameLastRecords = dataStore.queryHourRecords(sdkTag, SigL360.d(6428));
                    if (null != nameLastRecords && !nameLastRecords.isEmpty()) {
                        last = (long) nameLastRecords.size();
                        nameCounts.put(SigL360.d(32144) + hour + SigL360.d(638) + sdkTag, last);
                    }
                }
                final Long lastKeyCnt = last;

                if (lastKeyCnt != null && lastKeyCnt >= hourlyLimit) {
                    return 2;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return NO_LIMIT;
    }


    /**
     * Interval checks keyed by main id: time since the last event for the id (12), for the id and
     * group (13), then the caller's per-filter period (3). A pair's second value is the minimum
     * gap in milliseconds.
     */
    public final int checkIdNameLimit(final String filterId, final String filter, final String groupName, final long period) {
        try {
            if (windowConfig != null) {
                Map<String, Pair<Integer, Integer>> idLimitsMap = windowConfig.getIdLimits();
                if (idLimitsMap != null && !idLimitsMap.isEmpty()) {
                    final Pair<Integer, Integer> idLimits = idLimitsMap.get(filterId);
                    if (idLimits != null && idLimits.second > 0) {
                        // idCounts also holds day and hour counts; the interval prefix keeps this
                        // timestamp entry separate from them.
                        Long last = idCounts.get(SigL360.d(32149) + filterId);
                        if (null == last) {
                            CountRecord lastRecord = dataStore.queryLastRecord(filterId, SigL360.d(16502));
                            if (null != lastRecord) {
                                last = lastRecord.getTimestamp();
                                idCounts.put(SigL360.d(32149) + filterId, last);
                            }
                        }

                        if (last != null && System.currentTimeMillis() - last < idLimits.second) {
                            return 12;
                        }
                    }
                }

                Map<String, Pair<Integer, Integer>> idNameLimitsMap = windowConfig.getIdNameLimits();
                if (idNameLimitsMap != null && !idNameLimitsMap.isEmpty()) {
                    final Pair<Integer, Integer> idNameLimits = idNameLimitsMap.get(filterId + SigL360.d(638) + groupName);
                    if (idNameLimits != null && idNameLimits.second > 0) {
                        Long last = idKeyCounts.get(SigL360.d(32149) + filterId + SigL360.d(638) + groupName);
                        if (null == last) {
                            CountRecord lastRecord = dataStore.queryLastRecord(filterId + SigL360.d(638) + groupName, SigL360.d(16503));
                            if (null != lastRecord) {
                                last = lastRecord.getTimestamp();
                                idKeyCounts.put(SigL360.d(32149) + filterId + SigL360.d(638) + groupName, last);
                            }
                        }

                        if (last != null && System.currentTimeMillis() - last < idNameLimits.second) {
                            return 13;
                        }
                    }
                }
            }

            // Uses the extraNameCounts timestamp that recordEvent writes for the same filter
            // string on every event.
            if (period > 0) {
                Long last = extraNameCounts.get(SigL360.d(32149) + filter);
                if (null == last) {
                    CountRecord lastRecord = dataStore.queryLastRecord(filter, SigL360.d(16504));
                    if (null != lastRecord) {
                        last = lastRecord.getTimestamp();
                        extraNameCounts.put(SigL360.d(32149) + filter, last);
                    }
                }
                if (last != null && System.currentTimeMillis() - last < period) {
                    return 3;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return NO_LIMIT;
    }

    /**
     * Day and hour counts keyed by main id, by main id with group, and by filter. Daily: id 8, id
     * and group 9, caller's daily 2. Hourly: id 10, id and group 11, caller's hourly 2.
     */
    public final int checkDailyIdNameLimit(final String filterId, final String filter, final String groupName, final long dailyLimit, final long hourlyLimit) {
        try {
            Date date = new Date();

            final int day = Integer.parseInt(formatDay(date));
            final int hour = hourKey(day, Integer.parseInt(formatHour(date)));
            if (dailyConfig != null) {
                Map<String, Pair<Integer, Integer>> idLimitsMap = dailyConfig.getIdLimits();
                if (idLimitsMap != null && !idLimitsMap.isEmpty()) {
                    Pair<Integer, Integer> idLimits = idLimitsMap.get(filterId);
                    if (idLimits != null && idLimits.first > 0) {
                        // recordEvent writes these keys with its zone argument in the id position,
                        // so the counts meet only when the zone string equals filterId.
                        Long last = idCounts.get(SigL360.d(2356) + day + SigL360.d(638) + filterId);
                        if (null == last) {
                            List<CountRecord> idLastRecords = dataStore.queryDayRecords(filterId, SigL360.d(16502));
                            if (null != idLastRecords && !idLastRecords.isEmpty()) {
                                last = (long) idLastRecords.size();
                                idCounts.put(SigL360.d(2356) + day + SigL360.d(638) + filterId, last);
                            }
                        }

                        final Long lastOpCnt = last;
                        if (lastOpCnt != null && lastOpCnt >= idLimits.first) {
                            return 8;
                        }
                    }
                }

                Map<String, Pair<Integer, Integer>> idNameLimitsMap = dailyConfig.getIdNameLimits();
                if (idNameLimitsMap != null && !idNameLimitsMap.isEmpty()) {
                    Pair<Integer, Integer> idNameLimits = idNameLimitsMap.get(filterId + SigL360.d(638) + groupName);
                    if (idNameLimits != null && idNameLimits.first > 0) {
                        Long last = idKeyCounts.get(SigL360.d(2356) + day + SigL360.d(638) + filterId + SigL360.d(638) + groupName);
                        if (null == last) {
                            List<CountRecord> idNameLastRecords = dataStore.queryDayRecords(filterId + SigL360.d(638) + groupName, SigL360.d(16503));
                            if (null != idNameLastRecords && !idNameLastRecords.isEmpty()) {
                                last = (long) idNameLastRecords.size();
                                idKeyCounts.put(SigL360.d(2356) + day + SigL360.d(638) + filterId + SigL360.d(638) + groupName, last);
                            }
                        }

                        final Long lastNameCnt = last;
                        if (lastNameCnt != null && lastNameCnt >= idNameLimits.first) {
                            return 9;
                        }
                    }
                }
            }

            // Filter-level daily cap supplied by the caller, counted from rows of the filter's
            // record type.
            if (dailyLimit > 0) {
                Long last = extraNameCounts.get(SigL360.d(2356) + day + SigL360.d(638) + filter);
                if (null == last) {
                    List<CountRecord> filterLastRecords = dataStore.queryDayRecords(filter, SigL360.d(16504));
                    if (null != filterLastRecords && !filterLastRecords.isEmpty()) {
                        last = (long) filterLastRecords.size();
                        extraNameCounts.put(SigL360.d(2356) + day + SigL360.d(638) + filter, last);
                    }
                }

                final Long lastKeyCnt = last;

                if (lastKeyCnt != null && lastKeyCnt >= dailyLimit) {
                    return 2;
                }
            }

            //对于key下的操作开始检测每小时次数

            if (hourlyConfig != null) {
                Map<String, Pair<Integer, Integer>> idLimitsMap = hourlyConfig.getIdLimits();
                if (idLimitsMap != null && !idLimitsMap.isEmpty()) {
                    Pair<Integer, Integer> idLimits = idLimitsMap.get(filterId);
                    if (idLimits != null && idLimits.first > 0) {
                        Long last = idCounts.get(SigL360.d(32144) + hour + SigL360.d(638) + filterId);
                        if (null == last) {
                            List<CountRecord> idLastRecords = dataStore.queryHourRecords(filterId, SigL360.d(16502));
                            if (null != idLastRecords && !idLastRecords.isEmpty()) {
                                last = (long) idLastRecords.size();
                                idCounts.put(SigL360.d(32144) + hour + SigL360.d(638) + filterId, last);
                            }
                        }
                        final Long lastOpCnt = last;
                        if (lastOpCnt != null && lastOpCnt >= idLimits.first) {
                            return 10;
                        }
                    }
                }

                Map<String, Pair<Integer, Integer>> idNameLimitsMap = hourlyConfig.getIdNameLimits();
                if (idNameLimitsMap != null && !idNameLimitsMap.isEmpty()) {
                    Pair<Integer, Integer> idNameLimits = idNameLimitsMap.get(filterId + SigL360.d(638) + groupName);
                    if (idNameLimits != null && idNameLimits.first > 0) {
                        Long last = idKeyCounts.get(SigL360.d(32144) + hour + SigL360.d(638) + filterId + SigL360.d(638) + groupName);
                        if (null == last) {
                            List<CountRecord> idNameLastRecords = dataStore.queryHourRecords(filterId + SigL360.d(638) + groupName, SigL360.d(16503));
                            if (null != idNameLastRecords && !idNameLastRecords.isEmpty()) {
                                last = (long) idNameLastRecords.size();
                                idKeyCounts.put(SigL360.d(32144) + hour + SigL360.d(638) + filterId + SigL360.d(638) + groupName, last);
                            }
                        }

                        final Long lastNameCnt = last;
                        if (lastNameCnt != null && lastNameCnt >= idNameLimits.first) {
                            return 11;
                        }
                    }
                }
            }

            // Same pattern for the current hour; a missing or empty hour result is not cached, so
            // counting restarts when recordEvent first increments the key.
            if (hourlyLimit > 0) {
                Long last = extraNameCounts.get(SigL360.d(32144) + hour + SigL360.d(638) + filter);
                if (null == last) {
                    List<CountRecord> filterLastRecords = dataStore.queryHourRecords(filter, SigL360.d(16504));
                    if (null != filterLastRecords && !filterLastRecords.isEmpty()) {
                        last = (long) filterLastRecords.size();
                        extraNameCounts.put(SigL360.d(32144) + hour + SigL360.d(638) + filter, last);
                    }
                }
                final Long lastKeyCnt = last;

                if (lastKeyCnt != null && lastKeyCnt >= hourlyLimit) {
                    return 2;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return NO_LIMIT;
    }

    /**
     * 7.集团ID请求次数聚合逻辑统计
     *
     * @param maxCount
     * @param period
     * @param filterId
     * @param filter
     * @param groupName
     */
    public final void countIdRequest(final int maxCount, final long period, final int filterId, final String filter, final String groupName) {
        // Advances the same three windowed counters that checkIdLimit reads, using the same keys
        // and record types, and writes each change through to the store.
        try {

            // String.valueOf of an int is never empty, so only the filter and group tests can end
            // the method here.
            if (TextUtils.isEmpty(filter) || TextUtils.isEmpty(groupName) || TextUtils.isEmpty(String.valueOf(filterId))) {
                return;
            }

            //统计main id 的聚合数量限制
            if (globalConfig != null) {

                Map<String, Pair<Integer, Integer>> idLimitsMap = globalConfig.getIdLimits();
                if (idLimitsMap != null && !idLimitsMap.isEmpty()) {
                    Pair<Integer, Integer> idLimits = idLimitsMap.get(String.valueOf(filterId));
                    // A counter is advanced only when its rule has both a positive count and a
                    // positive window, the same condition checkIdLimit requires.
                    if (idLimits != null && idLimits.first > 0 && idLimits.second > 0) {
                        CountRecord countRecord = idPairCounters.get(String.valueOf(filterId));
                        if (countRecord != null) {
                            final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                            // The window is fixed from its first hit, and the timestamp moves only
                            // on reset. Example: with a 60000 ms window, a record stamped 70 s ago
                            // is reset to now with count 1, while one stamped 30 s ago goes from 3
                            // to 4 and keeps its old stamp.
                            if (timeDiff > idLimits.second) {
                                countRecord.setTimestamp(System.currentTimeMillis());
                                countRecord.count = 1;
                            } else {
                                countRecord.count = countRecord.count + 1;
                            }
                        } else {
                            // A first hit creates the record at count 1 with the current time and
                            // caches it, so the next count or check finds it in memory.
                            countRecord = new CountRecord(SigL360.d(21), String.valueOf(filterId), SigL360.d(16502), System.currentTimeMillis(), 1);
                            idPairCounters.put(String.valueOf(filterId), countRecord);
                        }
                        // Every update is persisted, so that after a restart a check can rebuild
                        // the cache from the store.
                        dataStore.updateCounter(String.valueOf(filterId), SigL360.d(16502), countRecord.count, countRecord.getTimestamp());
                    }
                }

                //提取main id下sub id聚合的数量限制
                Map<String, Pair<Integer, Integer>> idNameLimitsMap = globalConfig.getIdNameLimits();
                if (idNameLimitsMap != null && !idNameLimitsMap.isEmpty()) {
                    Pair<Integer, Integer> idNameLimits = idNameLimitsMap.get(filterId + SigL360.d(638) + groupName);
                    if (idNameLimits != null && idNameLimits.first > 0 && idNameLimits.second > 0) {
                        CountRecord countRecord = idNameCounters.get(filterId + SigL360.d(638) + groupName);
                        if (countRecord != null) {
                            final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                            if (timeDiff > idNameLimits.second) {
                                countRecord.setTimestamp(System.currentTimeMillis());
                                countRecord.count = 1;
                            } else {
                                countRecord.count = countRecord.count + 1;
                            }
                        } else {
                            countRecord = new CountRecord(SigL360.d(21), filterId + SigL360.d(638) + groupName, SigL360.d(16503), System.currentTimeMillis(), 1);
                            idNameCounters.put(filterId + SigL360.d(638) + groupName, countRecord);
                        }
                        dataStore.updateCounter(filterId + SigL360.d(638) + groupName, SigL360.d(16503), countRecord.count, countRecord.getTimestamp());
                    }
                }

            }

            // 规则名聚合次数校验
            if (maxCount > 0 && period > 0) {
                // Counts the filter's window only when the caller's limits are positive, matching
                // the condition in checkIdLimit.
                CountRecord countRecord = scopeCounters.get(filter);
                if (countRecord != null) {

                    final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                    if (timeDiff > period) {
                        countRecord.setTimestamp(System.currentTimeMillis());
                        countRecord.count = 1;
                    } else {
                        countRecord.count = countRecord.count + 1;
                    }
                } else {
                    countRecord = new CountRecord(SigL360.d(21), filter, SigL360.d(16504), System.currentTimeMillis(), 1);
                    scopeCounters.put(filter, countRecord);
                }
                dataStore.updateCounter(filter, SigL360.d(16504), countRecord.count, countRecord.getTimestamp());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新计数
     *
     * @param maxCount
     * @param period
     * @param key
     * @param filterId
     */
    public final void countRequest(final int maxCount, final long period, final String key, final int filterId) {
        // Advances the counters that checkUserLimit and checkKeyLimit read: the app-wide window,
        // the per-name window under String.valueOf(filterId), and the caller's per-key window.
        try {

            //统计main id 的聚合数量限制
            if (globalConfig != null) {
                //检查该app下的总的请求跟限制
                if (globalConfig.getCount() > 0 && globalConfig.getDuration() > 0) {
                    String appId = SdkCore.getInstance().getAppId();
                    if (!TextUtils.isEmpty(appId)) {
                        CountRecord countRecord = userCounters.get(appId);
                        if (countRecord != null) {
                            final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                            // Example: with a duration of 3600000, a record stamped two hours ago
                            // restarts at 1 from now; otherwise its count grows by one.
                            if (timeDiff > globalConfig.getDuration()) {
                                countRecord.setTimestamp(System.currentTimeMillis());
                                countRecord.count = 1;
                            } else {
                                countRecord.count = countRecord.count + 1;
                            }
                        } else {
                            countRecord = new CountRecord(SigL360.d(21), appId, SigL360.d(5431), System.currentTimeMillis(), 1);
                            userCounters.put(appId, countRecord);
                        }
                        dataStore.updateCounter(appId, SigL360.d(5431), countRecord.count, countRecord.getTimestamp());
                    }
                }

                // The name rule is found by the main id's decimal text, and the record is stored
                // under that same text with the name record type.
                Map<String, Pair<Integer, Integer>> idLimitsMap = globalConfig.getNameLimits();
                if (idLimitsMap != null && !idLimitsMap.isEmpty()) {
                    Pair<Integer, Integer> idLimits = idLimitsMap.get(String.valueOf(filterId));
                    if (idLimits != null && idLimits.first > 0 && idLimits.second > 0) {
                        CountRecord countRecord = idCounters.get(String.valueOf(filterId));
                        if (countRecord != null) {
                            final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                            if (timeDiff > idLimits.second) {
                                countRecord.setTimestamp(System.currentTimeMillis());
                                countRecord.count = 1;
                            } else {
                                countRecord.count = countRecord.count + 1;
                            }
                        } else {
                            countRecord = new CountRecord(SigL360.d(21), String.valueOf(filterId), SigL360.d(1972), System.currentTimeMillis(), 1);
                            idCounters.put(String.valueOf(filterId), countRecord);
                        }
                        dataStore.updateCounter(String.valueOf(filterId), SigL360.d(1972), countRecord.count, countRecord.getTimestamp());
                    }
                }
            }

            // 规则key聚合次数校验
            if (maxCount > 0 && period > 0) {
                // Only counted when both caller limits are positive; with no limit nothing is
                // cached or persisted for the key.
                CountRecord countRecord = keyCounters.get(key);
                if (countRecord != null) {

                    final long timeDiff = System.currentTimeMillis() - countRecord.getTimestamp();
                    if (timeDiff > period) {
                        countRecord.setTimestamp(System.currentTimeMillis());
                        countRecord.count = 1;
                    } else {
                        countRecord.count = countRecord.count + 1;
                    }
                } else {
                    countRecord = new CountRecord(SigL360.d(21), key, SigL360.d(6428), System.currentTimeMillis(), 1);
                    keyCounters.put(key, countRecord);
                }
                dataStore.updateCounter(key, SigL360.d(6428), countRecord.count, countRecord.getTimestamp());
            }


        } catch (Throwable e) {
        }
    }

    /**
     * Makes the same update as recordCount: zone 2 stores the time, and any other zone increments
     * through the compare-and-set loop.
     */
    private static void recordCountAgain(int zone, ConcurrentHashMap<String, Long> tagCounter, String filter, long now) {
        if (tagCounter != null) {
            if (zone == 2) {
                tagCounter.put(filter, now);
            } else {
                Long value = tagCounter.get(filter);
                while (null == value ? tagCounter.putIfAbsent(filter, 1L) != null
                        : !tagCounter.replace(filter, value, value + 1)) {
                    value = tagCounter.get(filter);
                }
            }
        }

    }

    /**
     * Submits the same expired-record cleanup as the constructor for the given month and day,
     * printing and swallowing any failure.
     */
    private void scheduleUpdate(String monthStr, String dayStr) {
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        dataStore.clearExpired(monthStr, dayStr);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, 2);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录query filter的组合统计
     *
     * @param zone
     * @param key
     * @param sdkTag
     * @param filter
     */
    public final void recordEvent(final int zone, final String key, final String sdkTag, final String filter) {
        // Stores one event row, then updates 18 cache entries: six day counts, six hour counts and
        // six last-event times. These cover the app, key, zone, zone with key, sdkTag and filter,
        // which the daily, hourly and interval checks read.
        try {
            String appId = SdkCore.getInstance().getAppId();
            Date date = new Date();
            long currentTimeMillis = System.currentTimeMillis();
            final int month = Integer.parseInt(formatMonth(date));
            final int day = Integer.parseInt(formatDay(date));
            final int hour = Integer.parseInt(formatHour(date));
            final int hourKey = hourKey(day, hour);

            // The row carries the zone and key both separately and joined by the separator, plus
            // the month, day and hour taken from the same Date, so that day and hour queries can
            // find it later.
            CountRecord operationRecord = new CountRecord(SigL360.d(1843), appId, String.valueOf(zone), key, zone + SigL360.d(638) + key,
                    sdkTag, filter, month, day, hour, currentTimeMillis);

            // Inserted before any cache update; if this throws, the catch below leaves every cache
            // untouched.
            dataStore.insertRecord(operationRecord);

            //增加日计数
            recordCountAgain(1, periodCounts, SigL360.d(2356) + day, currentTimeMillis);
            recordCountAgain(1, keyCounts, SigL360.d(2356) + day + SigL360.d(638) + key, currentTimeMillis);
            // The zone is used as the id part of the key, in the same position where
            // checkDailyIdNameLimit places filterId.
            recordCountAgain(1, idCounts, SigL360.d(2356) + day + SigL360.d(638) + zone, currentTimeMillis);
            recordCountAgain(1, idKeyCounts, SigL360.d(2356) + day + SigL360.d(638) + zone + SigL360.d(638) + key, currentTimeMillis);
            recordCount(1, nameCounts, SigL360.d(2356) + day + SigL360.d(638) + sdkTag, currentTimeMillis);
            recordCount(1, extraNameCounts, SigL360.d(2356) + day + SigL360.d(638) + filter, currentTimeMillis);

            //增加小时计数
            recordCountAgain(1, periodCounts, SigL360.d(32144) + hourKey, currentTimeMillis);
            recordCountAgain(1, keyCounts, SigL360.d(32144) + hourKey + SigL360.d(638) + key, currentTimeMillis);
            recordCountAgain(1, idCounts, SigL360.d(32144) + hourKey + SigL360.d(638) + zone, currentTimeMillis);
            recordCountAgain(1, idKeyCounts, SigL360.d(32144) + hourKey + SigL360.d(638) + zone + SigL360.d(638) + key, currentTimeMillis);
            recordCount(1, nameCounts, SigL360.d(32144) + hourKey + SigL360.d(638) + sdkTag, currentTimeMillis);
            recordCount(1, extraNameCounts, SigL360.d(32144) + hourKey + SigL360.d(638) + filter, currentTimeMillis);

            //增加滑动窗口的计数
            recordCountAgain(2, periodCounts, SigL360.d(16506), currentTimeMillis);
            recordCountAgain(2, keyCounts, SigL360.d(32149) + key, currentTimeMillis);
            recordCountAgain(2, idCounts, SigL360.d(32149) + zone, currentTimeMillis);
            recordCountAgain(2, idKeyCounts, SigL360.d(32149) + zone + SigL360.d(638) + key, currentTimeMillis);
            recordCount(2, nameCounts, SigL360.d(32149) + sdkTag, currentTimeMillis);
            recordCount(2, extraNameCounts, SigL360.d(32149) + filter, currentTimeMillis);

        } catch (Throwable e) {
        }
    }

    /**
     * 更新限制配置
     *
     * @param response response data
     */
    public final void updateConfig(final JSONObject response) {
        // Tier updates are serialized on this instance, and each tier is replaced as a whole.
        synchronized (this) {
            try {
                // A null response disables all four tiers at once.
                if (null == response) {
                    if (dailyConfig != null) {
                        dailyConfig = null;
                    }
                    if (hourlyConfig != null) {
                        hourlyConfig = null;
                    }
                    if (windowConfig != null) {
                        windowConfig = null;
                    }
                    if (globalConfig != null) {
                        globalConfig = null;
                    }
                    return;
                }

                // Each tier is set independently: a present object is parsed, and a missing one
                // clears the tier. A parse failure also yields null, which disables that tier.
                JSONObject dailyJson = response.optJSONObject(SigL360.d(32150));
                if (null != dailyJson) {
                    dailyConfig = parseConfig(dailyJson);
                } else if (dailyConfig != null) {
                    dailyConfig = null;
                }

                JSONObject hourlyJson = response.optJSONObject(SigL360.d(32151));
                if (null != hourlyJson) {
                    hourlyConfig = parseConfig(hourlyJson);
                } else if (hourlyConfig != null) {
                    hourlyConfig = null;
                }

                JSONObject windowJson = response.optJSONObject(SigL360.d(32152));
                if (null != windowJson) {
                    windowConfig = parseConfig(windowJson);
                } else if (windowConfig != null) {
                    windowConfig = null;
                }

                JSONObject globalJson = response.optJSONObject(SigL360.d(32153));
                if (null != globalJson) {
                    globalConfig = parseConfig(globalJson);
                } else if (globalConfig != null) {
                    globalConfig = null;
                }

            } catch (Throwable e) {
            }
        }
    }

    /**
     * 查询记录
     *
     * @param adOffer offer
     */
    public final CountResult getRecord(final AdOffer adOffer) {
        // adOffer itself must not be null; only its show rule is checked. A null rule returns null
        // without consulting the helper.
        if (null != adOffer.getShowRule() && null != dataStore) {
            // A non-null rule and store hand the decision to the shared handler; the result type
            // is CountResult rather than an error code.
            return getHelper().checkLimit(adOffer);
        }
        return null;
    }

    public final void updateRecord(final AdOffer offer) {
        // Offers without a show rule are ignored without any signal.
        if (null != offer.getShowRule() && null != dataStore) {
            getHelper().recordHit(offer);
        }
    }

    /**
     * Same guard as the other offer methods; blockSource runs only for offers that have a show
     * rule.
     */
    public final void removeRecord(final AdOffer offer) {
        if (null != offer.getShowRule() && null != dataStore) {
            getHelper().blockSource(offer);
        }
    }

    /**
     * Same guard; syncRecord runs only when the offer has a show rule.
     */
    public final void saveRecord(final AdOffer offer) {
        if (null != offer.getShowRule() && null != dataStore) {
            getHelper().syncRecord(offer);
        }
    }

    /**
     * Builds a RateConfig from one tier object. Three optional maps each turn an object of name to
     * count and duration into a map of name to a (count, duration) pair, and a nested object
     * supplies the tier's own count and duration.
     */
    private static RateConfig parseConfig(JSONObject json) {
        // The same field name is looked up twice, once on the tier object and once on the object
        // found there, and only the inner one supplies values.
        String DATA_FIELD = SigL360.d(27221);
        if (json != null) {
            try {
                RateConfig config = new RateConfig();

                JSONObject nameLimits = json.optJSONObject(SigL360.d(1972));
                try {
                    if (null != nameLimits) {
                        Map<String, Pair<Integer, Integer>> countMap = new HashMap<>();
                        Iterator<String> keys = nameLimits.keys();

                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (!TextUtils.isEmpty(key)) {
                                JSONObject nameLimit = nameLimits.optJSONObject(key);
                                if (nameLimit != null) {
                                    int count = nameLimit.optInt(SigL360.d(32146));
                                    int duration = nameLimit.optInt(SigL360.d(32145));
                                    // Entries where both values are zero are dropped. Example:
                                    // count 3 with duration 0 is kept as (3, 0); the daily and
                                    // hourly checks use its 3, while window checks, which need a
                                    // positive second value, ignore it.
                                    if (count != 0 || duration != 0) {
                                        countMap.put(key, new Pair<>(count, duration));
                                    }
                                }
                            }
                        }
                        // An empty map is never set, so the getter returns null, and the checks
                        // treat that the same as no rules.
                        if (!countMap.isEmpty()) {
                            config.setNameLimits(countMap);
                        }
                    }

                    JSONObject idLimits = json.optJSONObject(SigL360.d(32147));
                    if (null != idLimits) {
                        Map<String, Pair<Integer, Integer>> countMap = new HashMap<>();
                        Iterator<String> keys = idLimits.keys();

                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (!TextUtils.isEmpty(key)) {
                                JSONObject idLimit = idLimits.optJSONObject(key);
                                if (idLimit != null) {
                                    int count = idLimit.optInt(SigL360.d(32146));
                                    int duration = idLimit.optInt(SigL360.d(32145));
                                    if (count != 0 || duration != 0) {
                                        countMap.put(key, new Pair<>(count, duration));
                                    }
                                }
                            }
                        }
                        if (!countMap.isEmpty()) {
                            config.setIdLimits(countMap);
                        }
                    }

                    JSONObject idNameLimits = json.optJSONObject(SigL360.d(32148));
                    if (null != idNameLimits) {
                        Map<String, Pair<Integer, Integer>> countMap = new HashMap<>();
                        Iterator<String> keys = idNameLimits.keys();

                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (!TextUtils.isEmpty(key)) {
                                JSONObject idNameLimit = idNameLimits.optJSONObject(key);
                                if (idNameLimit != null) {
                                    int count = idNameLimit.optInt(SigL360.d(32146));
                                    int duration = idNameLimit.optInt(SigL360.d(32145));
                                    if (count != 0 || duration != 0) {
                                        countMap.put(key, new Pair<>(count, duration));
                                    }
                                }
                            }
                        }
                        if (!countMap.isEmpty()) {
                            config.setIdNameLimits(countMap);
                        }
                    }

                    JSONObject globalConfig = json.optJSONObject(DATA_FIELD);
                    if (globalConfig != null) {
                        JSONObject realGlobalConfig = globalConfig.optJSONObject(DATA_FIELD);

                        if (realGlobalConfig != null) {
                            int count = realGlobalConfig.optInt(SigL360.d(32146));
                            // A zero count or duration leaves the field at 0, and the checks that
                            // need a positive value then skip the tier's own limit.
                            if (count != 0) {
                                config.setCount(count);
                            }

                            int duration = realGlobalConfig.optInt(SigL360.d(32145));
                            if (duration != 0) {
                                config.setDuration(duration);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure part way through discards the whole tier, and updateConfig then
                    // sets that tier to null.
                    return null;
                }

                return config;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 规则配置
     */
    public static final class RateConfig {

        /**
         * Maximum events for the tier itself; the global tier pairs it with duration as a counting
         * window.
         */
        private int count;//一段时间内的请求次数
        /**
         * Milliseconds, compared directly with differences of System.currentTimeMillis().
         */
        private int duration;//间隔
        /**
         * Maps a name to (count, milliseconds); which half applies depends on the tier and the
         * check.
         */
        private Map<String, Pair<Integer, Integer>> nameLimits;

        private Map<String, Pair<Integer, Integer>> idLimits;//主ID规则的每个ID限制

        private Map<String, Pair<Integer, Integer>> idNameLimits; //主ID下子ID的每个名字限制

        public final int getCount() {
            return count;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setNameLimits(Map<String, Pair<Integer, Integer>> nameLimits) {
            this.nameLimits = nameLimits;
        }

        public final int getDuration() {
            return duration;
        }

        public final void setDuration(int duration) {
            this.duration = duration;
        }

        public final void setIdLimits(Map<String, Pair<Integer, Integer>> idLimits) {
            this.idLimits = idLimits;
        }

        public final Map<String, Pair<Integer, Integer>> getNameLimits() {
            return nameLimits;
        }

        public final void setIdNameLimits(Map<String, Pair<Integer, Integer>> idNameLimits) {
            this.idNameLimits = idNameLimits;
        }

        public final Map<String, Pair<Integer, Integer>> getIdLimits() {
            return idLimits;
        }

        public final Map<String, Pair<Integer, Integer>> getIdNameLimits() {
            return idNameLimits;
        }
    }
}
