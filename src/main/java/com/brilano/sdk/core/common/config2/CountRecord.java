package com.brilano.sdk.core.common.config2;

/**
 * One row of the SDK's cap store (RecordStore): a counter (key, counter type, count, time of its
 * window), a show-rule record of an ad source (key, rule type, count, window start, block end), or an
 * operation record of RateLimiter (app, zone, key, sdk tag, filter and the month, day and hour it
 * happened in). The name given at construction tells the kinds apart.
 */
public class CountRecord {
    private final String name;
    private String key;
    private String counterType;
    private int type;
    public int count;
    private long startTime;
    private long expireTime;
    private long timestamp;
    private String appId;
    private String zone;
    private String zoneKey;
    private String sdkTag;
    private String filter;
    private int month;
    private int day;
    private int hour;

    public CountRecord(String name) {
        this.name = name;
    }

    public CountRecord(String name, String key, String counterType, long timestamp, int count) {
        this(name);
        this.key = key;
        this.counterType = counterType;
        this.timestamp = timestamp;
        this.count = count;
    }

    public CountRecord(String name, String appId, String zone, String key, String zoneKey, String sdkTag, String filter,
                       int month, int day, int hour, long timestamp) {
        this(name);
        this.appId = appId;
        this.zone = zone;
        this.key = key;
        this.zoneKey = zoneKey;
        this.sdkTag = sdkTag;
        this.filter = filter;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.timestamp = timestamp;
    }

    /** The record's kind, as given at construction. */
    public String getKey() {
        return name;
    }

    /** The ad source or counter key the record counts for. */
    public void setKey(String key) {
        this.key = key;
    }

    public String getSourceKey() {
        return key;
    }

    public String getCounterType() {
        return counterType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** Marks the record as updated now, before a show is counted into it. */
    public void refresh() {
        this.timestamp = System.currentTimeMillis();
    }

    public String getAppId() {
        return appId;
    }

    public String getZone() {
        return zone;
    }

    public String getZoneKey() {
        return zoneKey;
    }

    public String getSdkTag() {
        return sdkTag;
    }

    public String getFilter() {
        return filter;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }
}
