/*
 * Counts ad views in SPUtils preferences under keys that embed the current date, so each new
 * formatted date starts from zero without a reset step. Per-type counts and the overall daily
 * count are built from different decoded prefixes and never share a key. Reads return 0 for a
 * missing key, and increments read the stored value then write it back plus one.
 */
package com.jalrilio.duanju.manager;

import com.StringDecoder;
import com.blankj.utilcode.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.text.MultiConcat;
import evbelor.vfito.StringConcat;

/**
 * 广告观看次数管理类
 */
public final class AdCountManager {

    public static final AdCountManager INSTANCE = new AdCountManager();

    /**
     * 广告观看次数key前缀
     */
    public static final String AD_WATCH_COUNT_PREFIX = "ad_watch_count_";

    public AdCountManager() {
    }

    /**
     * 获取观看广告次数的key
     * @param adType 广告类型
     * @return key
     */
    public String getCountKey(int adType) {
        // The date comes from pattern 1260 in the default locale, so the key, and with it the
        // count, changes whenever that formatted text changes; earlier keys stay in storage.
        String date = new SimpleDateFormat(StringDecoder.decode(1260), Locale.getDefault()).format(new Date());
        return MultiConcat.concat(StringDecoder.decode(99749), adType, StringDecoder.decode(638), date);
    }

    /**
     * 获取观看广告次数
     * @param adType 广告类型
     * @return 观看次数
     */
    public int getCount(int adType) {
        String key = getCountKey(adType);
        return SPUtils.getInstance().getInt(key, 0);
    }

    /**
     * 增加观看广告次数
     * @param adType 广告类型
     */
    public void incrementCount(int adType) {
        String key = getCountKey(adType);
        int currentCount = SPUtils.getInstance().getInt(key, 0);
        // Passing false makes SPUtils apply the write asynchronously instead of committing it;
        // SharedPreferences updates its in-memory value at once, so a following getCount sees the
        // new number.
        SPUtils.getInstance().put(key, currentCount + 1, false);
    }

    //===================================每日广告观看次数统计================================

    /**
     * 增加每日观看广告次数
     */

    public void incrementDailyCount() {
        String today = getTodayKey();
        int currentCount = SPUtils.getInstance().getInt(today, 0);
        SPUtils.getInstance().put(today, currentCount + 1, false);
    }

    /**
     * 获取今天观看广告次数的key
     */
    public String getTodayKey() {
        String today = new SimpleDateFormat(StringDecoder.decode(1260), Locale.getDefault()).format(new Date());
        // Unlike getCountKey, no ad type or separator is added, only prefix 99748 and the date.
        return StringConcat.concatStrings(StringDecoder.decode(99748), today);
    }

    /**
     * 获取今日广告观看次数
     */
    public int getTodayCount() {
        String today = getTodayKey();
        return SPUtils.getInstance().getInt(today, 0);
    }

}
