/*
 * Collects the state of one ad request (unit id, endpoint, network type, format, error, campaigns,
 * timings) and flattens it into a string map with buildReport. Per-key data lives in maps whose
 * keys are prefix + key, so setPrefix must come before the put, remove and lookup calls it should
 * affect. buildReport stores its request type before reading anything, because getUnitId falls
 * back to the cacheMap entry under prefix + requestType and appendSettingData tests the same
 * field. recordTimestamp and getElapsedTime share the timestamps map. Most methods catch every
 * exception and print it only when MBridgeConstans.DEBUG is set.
 */
package com.mbridge.msdk.foundation.same.report.metrics;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.net.NetUtils;
import com.mbridge.msdk.setting.SettingManager;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportMetrics implements Serializable, Cloneable {
    /**
     * Count, position, timeout, retry limit and log type reach the report only through the
     * format-296 block of buildReport.
     */
    private int count;
    /**
     * CopyOnWriteArrayList lets readers iterate while setCampaigns or setCampaign change entries,
     * without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<CampaignEx> campaigns;
    private AdError2 error;
    /**
     * Created empty by both constructors; getOfflineMap is the only access to it and returns the
     * live map.
     */
    private Map<String, Map<String, String>> offlineMap;
    private CopyOnWriteArrayList<CampaignEx> otherCampaigns;
    private boolean loaded;
    private String unitId;
    private String endpoint;
    private boolean initialized;
    private int retryLimit;
    private int timeout;
    private int retryCount;
    private String region;
    private String networkType;
    /**
     * Both constructors set it to -1, so -1 means no status was ever set.
     */
    private int status;
    private String logType;
    /**
     * Entries stored under prefix + key by putCachedData; getUnitId also reads its fallback unit
     * id from here.
     */
    private Map<String, Map<String, String>> cacheMap;
    private int position;
    private String prefix;
    private String packageName;
    private int format;
    private Map<String, Map<String, String>> tempMap;
    /**
     * Start times in epoch milliseconds, written by recordTimestamp and read by getElapsedTime.
     */
    private Map<String, Long> timestamps;
    private boolean playing;
    private boolean cached;
    private CampaignEx campaign;
    /**
     * Assigned by buildReport before anything else runs, and read by both getUnitId and
     * appendSettingData.
     */
    private String requestType;
    /**
     * None of finished, headerFlag, retryCount, region, sdkVersion or packageName appears in the
     * output of buildReport.
     */
    private boolean finished;
    private boolean headerFlag;
    private String sdkVersion;
    private String tag;
    // A banner load's token, refresh and delay (BannerManager sets them; the banner block of buildReport sends them).
    private String tokenFlag;
    private String token;
    private String refreshFlag;
    private int refreshType;
    private int delayInterval;
    // A resource download's A/B value and download type (set by the native advanced loader; nothing reads them back).
    private int abValue;
    private int downloadType;

    /**
     * Every map and list starts as a fresh empty instance, so the keyed methods never meet a null
     * container. The empty prefix makes prefixed keys equal the plain keys.
     */
    public ReportMetrics() {
        this.loaded = false;
        this.initialized = false;
        this.playing = false;
        this.cached = false;
        this.campaign = null;
        this.offlineMap = new HashMap<>();
        this.cacheMap = new HashMap<>();
        this.tempMap = new HashMap<>();
        this.format = 0;
        this.error = null;
        this.timestamps = new HashMap<>();
        this.prefix = "";
        this.campaigns = new CopyOnWriteArrayList<>();
        this.status = -1;
        this.loaded = false;
        this.playing = false;
        this.otherCampaigns = new CopyOnWriteArrayList<>();
    }

    /**
     * Same defaults as the no-argument constructor; initialized is assigned last, so the argument
     * replaces the false default.
     */
    public ReportMetrics(boolean initialized) {
        this.loaded = false;
        this.initialized = false;
        this.playing = false;
        this.cached = false;
        this.campaign = null;
        this.offlineMap = new HashMap<>();
        this.cacheMap = new HashMap<>();
        this.tempMap = new HashMap<>();
        this.format = 0;
        this.error = null;
        this.timestamps = new HashMap<>();
        this.prefix = "";
        this.campaigns = new CopyOnWriteArrayList<>();
        this.status = -1;
        this.loaded = false;
        this.playing = false;
        this.otherCampaigns = new CopyOnWriteArrayList<>();
        this.initialized = initialized;
    }

    /**
     * Acts only when requestType equals the string at SigL360.d(31164). The network type is passed
     * through NetUtils.resolve, the result is looked up in SettingManager, and both the value and
     * the resolved key go into params. Other request types, or a null params, leave the report
     * unchanged.
     */
    private void appendSettingData(MetricsData params) {
        if (SigL360.d(31164).equals(this.requestType)) {
            String networkKey = NetUtils.resolve(getNetworkType());
            if (params != null) {
                Integer settingValue = SettingManager.getInstance().getValue(networkKey);
                params.put(SigL360.d(31174), settingValue);
                params.put(SigL360.d(31175), networkKey);
            }
        }
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * An explicitly set, non-empty unit id wins; only when it is missing does the cacheMap
     * fallback below run.
     */
    public String getUnitId() {
        String key = SigL360.d(2985);
        if (!TextUtils.isEmpty(this.unitId)) {
            return this.unitId;
        }
        try {
            if (TextUtils.isEmpty(this.unitId)) {
                // Example: prefix "" and requestType "r" read cacheMap["r"], under the same key
                // buildReport uses for the unit id. A found value is kept in the field, so later
                // calls return it without searching again.
                String mapKey = this.prefix + this.requestType;
                Map<String, Map<String, String>> devMap = this.cacheMap;
                if (devMap != null && devMap.containsKey(mapKey)) {
                    Map<String, String> map = this.cacheMap.get(mapKey);
                    if (map != null && map.containsKey(key)) {
                        this.unitId = map.get(key);
                    }
                }
            }
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                ex.printStackTrace();
            }
        }
        // Can still be null or empty when neither the field nor the cache entry has a value.
        return this.unitId;
    }

    public String getTag() {
        return this.tag;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public boolean isCached() {
        return this.cached;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Uses the key exactly as given, without the prefix that putTempData adds, so callers must
     * pass the full prefixed key. A missing key yields a new empty map rather than null.
     */
    public Map<String, String> removeTempMap(String key) {
        Map<String, String> map = new HashMap<>();
        return this.tempMap.containsKey(key) ? this.tempMap.remove(key) : map;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    /**
     * Overwrites any earlier start time under the same key; null or empty keys are ignored.
     */
    public void recordTimestamp(String key) {
        if (this.timestamps != null && !TextUtils.isEmpty(key)) {
            this.timestamps.put(key, Long.valueOf(System.currentTimeMillis()));
        }
    }

    public void setError(AdError2 adError2) {
        this.error = adError2;
    }

    // Merges into the entry stored under the prefixed key, or stores a new one.
    public void putCachedData(String key, MetricsData params) {
        if (!TextUtils.isEmpty(key) && params != null) {
            try {
                // Example: prefix "a_" and key "load" store under "a_load". When merging, values
                // in params replace existing inner entries of the same name.
                String mapKey = this.prefix + key;
                Map<String, Map<String, String>> devMap = this.cacheMap;
                if (devMap != null) {
                    if (devMap.containsKey(mapKey)) {
                        Map<String, String> map = this.cacheMap.get(mapKey);
                        if (map != null) {
                            map.putAll(params.toMap());
                            return;
                        }
                    }
                    // Reached for a new key, or when the stored entry is null, which is then
                    // replaced by params.toMap().
                    this.cacheMap.put(mapKey, params.toMap());
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void setCampaigns(List<CampaignEx> list) {
        try {
            // A null or empty list keeps the current campaigns; otherwise the list's contents
            // replace them entirely.
            if (list != null && !list.isEmpty()) {
                if (!this.campaigns.isEmpty()) {
                    this.campaigns.clear();
                }
                this.campaigns.addAll(list);
            }
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Returns now minus the time stored by recordTimestamp. For example, a start of 1000 and a
     * current time of 1250 give 250. Returns 0 when the key is empty or was never recorded.
     */
    public long getElapsedTime(String key) {
        long elapsed = 0;
        try {
            if (!TextUtils.isEmpty(key) && this.timestamps != null && this.timestamps.containsKey(key)) {
                Long startTime = this.timestamps.get(key);
                // A null stored value counts as 0, so the result is then the whole current epoch
                // time.
                if (startTime == null) {
                    startTime = 0L;
                }
                return System.currentTimeMillis() - startTime.longValue();
            }
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                ex.printStackTrace();
            }
        }
        return elapsed;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    // Merges into the entry stored under the prefixed key, or stores a new one.
    public void putTempData(String key, MetricsData params) {
        if (!TextUtils.isEmpty(key) && params != null) {
            try {
                // Prefixed the same way as putCachedData; removeTempMap needs this full prefixed
                // key to take the entry out.
                String mapKey = this.prefix + key;
                Map<String, Map<String, String>> devMap = this.tempMap;
                if (devMap != null) {
                    if (devMap.containsKey(mapKey)) {
                        Map<String, String> map = this.tempMap.get(mapKey);
                        if (map != null) {
                            map.putAll(params.toMap());
                            return;
                        }
                    }
                    this.tempMap.put(mapKey, params.toMap());
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void setOtherCampaigns(List<CampaignEx> list) {
        try {
            // Same rule as setCampaigns: a null or empty list leaves otherCampaigns unchanged.
            if (list != null && list.size() > 0) {
                if (!this.otherCampaigns.isEmpty()) {
                    this.otherCampaigns.clear();
                }
                this.otherCampaigns.addAll(list);
            }
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Returns null for an empty request type. Otherwise the map always holds a timestamp and the
     * request type, and every other key is added only when its source value is set. Storing the
     * request type first changes what getUnitId and appendSettingData read.
     */
    public Map<String, String> buildReport(String requestType) {
        if (TextUtils.isEmpty(requestType)) {
            return null;
        }
        MetricsData params = new MetricsData();
        try {
            this.requestType = requestType;
            params.put(SigL360.d(15515), Long.valueOf(System.currentTimeMillis()));
            if (!TextUtils.isEmpty(getUnitId())) {
                params.put(SigL360.d(2985), getUnitId());
            }
            // Format 0 counts as unset and is left out of the report.
            if (this.format != 0) {
                params.put(SigL360.d(15698), Integer.valueOf(getFormat()));
            }
            if (!TextUtils.isEmpty(getEndpoint())) {
                params.put(SigL360.d(2986), getEndpoint());
            }
            if (!TextUtils.isEmpty(getNetworkType())) {
                params.put(SigL360.d(23130), getNetworkType());
            }
            if (!TextUtils.isEmpty(requestType)) {
                params.put(SigL360.d(1212), requestType);
            }
            // The loaded flag is one of two constant strings, chosen by isLoaded().
            if (Arrays.asList(MetricKeys.primaryKeys).contains(requestType)) {
                params.put(SigL360.d(31176), isLoaded() ? SigL360.d(21) : SigL360.d(1843));
            }
            // Adds the error's code and message; the detail message and detail code are added only
            // when the detail message is non-empty.
            if (SigL360.d(23149).contains(requestType)) {
                AdError2 currentError = this.error;
                if (currentError != null) {
                    params.put(SigL360.d(185), Integer.valueOf(currentError.getCode()));
                    params.put(SigL360.d(1256), this.error.getMessage());
                    if (!TextUtils.isEmpty(this.error.getDetailMessage())) {
                        params.put(SigL360.d(31177), this.error.getDetailMessage());
                        params.put(SigL360.d(31178), Integer.valueOf(this.error.getDetailCode()));
                    }
                }
            }
            // Writes the detail code and message under the same two keys as the block above. When
            // both blocks run, the detail values replace the top-level ones, and nothing is added
            // without a non-empty detail message.
            if (SigL360.d(31160).contains(requestType)) {
                AdError2 currentError = this.error;
                if (currentError != null && !TextUtils.isEmpty(currentError.getDetailMessage())) {
                    params.put(SigL360.d(185), Integer.valueOf(this.error.getDetailCode()));
                    params.put(SigL360.d(1256), this.error.getDetailMessage());
                }
            }
            // Only for format 296; the number is compared as it stands.
            if (this.format == 296) {
                params.put(SigL360.d(31179), getLogType());
                params.put(SigL360.d(31180), Integer.valueOf(getTimeout()));
                params.put(SigL360.d(31181), Integer.valueOf(getRetryLimit()));
                params.put(SigL360.d(1291), Integer.valueOf(getCount()));
                params.put(SigL360.d(31182), Integer.valueOf(getPosition()));
                // The banner load's own fields: their keys are the project's own names (none is in the tree).
                params.put("token_flag", tokenFlag);
                params.put("token", token);
                params.put("refresh", refreshFlag);
                params.put("refresh_type", Integer.valueOf(refreshType));
                params.put("delay", Integer.valueOf(delayInterval));
            }
            // Runs last, so its two entries are added after all the others.
            appendSettingData(params);
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                ex.printStackTrace();
            }
        }
        return params.toMap();
    }

    public void setAbValue(int abValue) {
        this.abValue = abValue;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public void setTokenFlag(String tokenFlag) {
        this.tokenFlag = tokenFlag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRefreshFlag(String refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public void setDelayInterval(int delayInterval) {
        this.delayInterval = delayInterval;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /**
     * Object.clone makes a shallow copy: the copy shares the same maps, lists, campaign and error
     * objects, so changes made through one are seen through the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** Whether the ad server's answer carried its header mark (set on a failed load). */
    public void setHeaderFlag(boolean headerFlag) {
        this.headerFlag = headerFlag;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Uses the same prefixed key as putCachedData; an empty key or an absent entry does nothing.
     */
    public void removeCachedData(String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                String mapKey = this.prefix + key;
                Map<String, Map<String, String>> devMap = this.cacheMap;
                if (devMap != null && devMap.containsKey(mapKey)) {
                    this.cacheMap.remove(mapKey);
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public int getFormat() {
        return this.format;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public int getTimeout() {
        return this.timeout;
    }

    /**
     * Entries stored under an earlier prefix are no longer found by the keyed methods after a
     * change.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getLogType() {
        return this.logType;
    }

    /**
     * getUnitId builds its fallback key from this value; buildReport overwrites it with its own
     * argument.
     */
    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public int getRetryLimit() {
        return this.retryLimit;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Returns the live list, so changes made by setCampaigns and setCampaign are visible to
     * holders of it.
     */
    public List<CampaignEx> getCampaigns() {
        return this.campaigns;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public CampaignEx getCampaign() {
        return this.campaign;
    }

    /**
     * A non-empty value takes precedence over the cacheMap fallback in getUnitId.
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public List<CampaignEx> getOtherCampaigns() {
        return this.otherCampaigns;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCount() {
        return this.count;
    }

    public int getStatus() {
        return this.status;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public AdError2 getError() {
        return this.error;
    }

    public Map<String, Map<String, String>> getOfflineMap() {
        return this.offlineMap;
    }

    /**
     * Returns the live map that putCachedData and removeCachedData change.
     */
    public Map<String, Map<String, String>> getCacheMap() {
        return this.cacheMap;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public String getRegion() {
        return this.region;
    }

    public String getPackageName() {
        return this.packageName;
    }

    // Replaces the stored entries that share the campaign's id with the given campaign.
    public void setCampaign(CampaignEx campaignEx) {
        // The field is set even to null; the list replacement below runs only for a non-null
        // campaign.
        this.campaign = campaignEx;
        if (campaignEx != null) {
            try {
                int index = 0;
                if (!(this.otherCampaigns == null || this.otherCampaigns.isEmpty())) {
                    int otherIndex = 0;
                    // Only the first entry with an equal id is replaced, and null entries are
                    // skipped. A campaign not already in the list is not added.
                    while (otherIndex < this.otherCampaigns.size()) {
                        if (this.otherCampaigns.get(otherIndex) == null || !this.otherCampaigns.get(otherIndex).getId().equals(campaignEx.getId())) {
                            otherIndex++;
                        } else {
                            this.otherCampaigns.set(otherIndex, campaignEx);
                            break;
                        }
                    }
                }
                // Same search over campaigns; return ends the method here, since nothing follows
                // the loop.
                if (this.campaigns != null && !this.campaigns.isEmpty()) {
                    while (index < this.campaigns.size()) {
                        if (this.campaigns.get(index) == null || !this.campaigns.get(index).getId().equals(campaignEx.getId())) {
                            index++;
                        } else {
                            this.campaigns.set(index, campaignEx);
                            return;
                        }
                    }
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
