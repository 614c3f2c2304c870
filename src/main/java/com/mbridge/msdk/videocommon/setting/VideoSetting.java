/*
 * Holds the global video configuration and converts it to and from JSON. fromJson parses a stored
 * string, fills absent durations with defaults and cleans up the weight map, while toJson writes
 * the weights, the unit map and the scalar fields back under decoded keys. Durations are kept in
 * seconds, and the *Millis getters multiply by 1000 on each call. The report interval and the
 * retry count are returned exactly as stored. VideoSettingManager adds getCacheDurationMillis to
 * getLastUpdateTime and compares the sum with the clock to decide when to fetch a new copy.
 */
package com.mbridge.msdk.videocommon.setting;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoSetting {
    /**
     * Seconds; 43200 is the default in both fromJson and getDefaultSetting, which
     * getCacheDurationMillis turns into 43,200,000 ms.
     */
    private long cacheDuration;
    /**
     * Epoch milliseconds, compared directly with System.currentTimeMillis; it stays 0 when never
     * set, so 0 + 43,200,000 is already in the past and the setting counts as expired.
     */
    private long lastUpdateTime;
    private long loadDuration;
    private long maxRetry;
    private long reportInterval;
    private long retryInterval;
    private String sessionKey = "";
    private String token;
    /**
     * The map key is written into each JSON entry next to the unit id and timeout, so it survives
     * a round trip through toJson.
     */
    private Map<String, com.mbridge.msdk.videocommon.entity.UnitConfig> units;
    private String packageName = "";
    /**
     * Stays null until setWeights is called; toJson leaves the weight object out when it is null
     * or empty.
     */
    private Map<String, Integer> weights = null;
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    public void setWeights(Map<String, Integer> map) {
        this.weights = map;
    }

    public void setUnits(Map<String, com.mbridge.msdk.videocommon.entity.UnitConfig> map) {
        this.units = map;
    }

    public Map<String, com.mbridge.msdk.videocommon.entity.UnitConfig> getUnits() {
        return this.units;
    }

    public void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public void setRetryInterval(long retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public void setReportInterval(long reportInterval) {
        this.reportInterval = reportInterval;
    }

    public void setMaxRetry(long maxRetry) {
        this.maxRetry = maxRetry;
    }

    /**
     * Seconds to milliseconds, e.g. 43200 becomes 43,200,000.
     */
    public long getCacheDurationMillis() {
        return this.cacheDuration * 1000;
    }

    /** A spare offer's time: the video cache's duration in milliseconds (CampaignEx.isSpareOffer takes it as the cache time). */
    public long getSpareOfferTime() {
        return getCacheDurationMillis();
    }

    /**
     * 5400 seconds becomes 5,400,000 ms; VideoSettingManager.isExpired adds this to a unit's cache
     * time.
     */
    public long getRetryIntervalMillis() {
        return this.retryInterval * 1000;
    }

    public long getLoadDurationMillis() {
        return this.loadDuration * 1000;
    }

    /**
     * Unlike the duration getters above, this value is not converted.
     */
    public long getReportInterval() {
        return this.reportInterval;
    }

    public long getMaxRetry() {
        return this.maxRetry;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Weights and units each sit in their own try block, so a failure while building either one
     * still leaves the other section and all scalar fields in the result. The outer catch returns
     * whatever had been put before the failure.
     */
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            if (this.weights != null && this.weights.size() > 0) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    Iterator<Map.Entry<String, Integer>> it = this.weights.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Integer> next = it.next();
                        jSONObject2.put(next.getKey(), next.getValue().intValue());
                    }
                    jSONObject.put(StringDecoder.decode(58127), jSONObject2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (this.units != null && this.units.size() > 0) {
                try {
                    JSONArray jSONArray = new JSONArray();
                    for (Map.Entry<String, com.mbridge.msdk.videocommon.entity.UnitConfig> entry : this.units.entrySet()) {
                        JSONObject jSONObject3 = new JSONObject();
                        String key = entry.getKey();
                        com.mbridge.msdk.videocommon.entity.UnitConfig value = entry.getValue();
                        // A null UnitConfig still adds an empty object, so the array length always
                        // equals the map size.
                        if (value != null) {
                            jSONObject3.put(StringDecoder.decode(53), value.getUnitId());
                            jSONObject3.put(StringDecoder.decode(6433), value.getTimeout());
                            jSONObject3.put(StringDecoder.decode(745), key);
                        }
                        jSONArray.put(jSONObject3);
                    }
                    jSONObject.put(StringDecoder.decode(6434), jSONArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The raw second values are written here, not the millisecond forms.
            jSONObject.put(StringDecoder.decode(49850), this.cacheDuration);
            jSONObject.put(StringDecoder.decode(58128), this.retryInterval);
            jSONObject.put(StringDecoder.decode(49846), this.loadDuration);
            jSONObject.put(StringDecoder.decode(57827), this.reportInterval);
            jSONObject.put(StringDecoder.decode(58129), this.maxRetry);
            jSONObject.put(StringDecoder.decode(49851), this.lastUpdateTime);
            jSONObject.put(StringDecoder.decode(49923), this.sessionKey);
            jSONObject.put(StringDecoder.decode(23376), this.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Returns null only for null or empty input. The instance is created before parsing, so
     * malformed JSON returns a VideoSetting whose numeric fields are all 0. isSettingExpired then
     * treats it as expired because 0 + 0 <= now.
     */
    public static VideoSetting fromJson(String str) {
        VideoSetting videoSetting = null;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            videoSetting = new VideoSetting();
            JSONObject jSONObject = new JSONObject(str);
            JSONObject weightsJson = jSONObject.optJSONObject(StringDecoder.decode(58127));
            videoSetting.setToken(jSONObject.optString(StringDecoder.decode(49879), ""));
            videoSetting.setPackageName(jSONObject.optString(StringDecoder.decode(2982), ""));
            if (weightsJson != null && weightsJson.length() > 0) {
                HashMap map = new HashMap();
                Iterator<String> keys = weightsJson.keys();
                while (keys != null && keys.hasNext()) {
                    String next = keys.next();
                    // A missing or non-numeric value yields 1000; for example
                    // {"x":0,"y":"n","z":200} becomes x→1000, y→1000, z→200.
                    int weight = weightsJson.optInt(next, 1000);
                    // Entries with empty keys are dropped.
                    if (!TextUtils.isEmpty(next)) {
                        // a weight of 0 falls back to the default of 1000
                        if (!TextUtils.isEmpty(next) && weight == 0) {
                            map.put(next, 1000);
                        } else {
                            map.put(next, Integer.valueOf(weight));
                        }
                    }
                }
                videoSetting.setWeights(map);
            }
            // When the array is absent, parseMap receives null, and the resulting unit map is
            // whatever parseMap returns for null.
            videoSetting.setUnits(com.mbridge.msdk.videocommon.entity.UnitConfig.parseMap(jSONObject.optJSONArray(StringDecoder.decode(6434))));
            // These defaults match getDefaultSetting: 43200, 5400, 3600, 3600 and 5.
            videoSetting.setCacheDuration(jSONObject.optLong(StringDecoder.decode(49850), 43200L));
            videoSetting.setRetryInterval(jSONObject.optLong(StringDecoder.decode(58128), 5400L));
            videoSetting.setLoadDuration(jSONObject.optLong(StringDecoder.decode(49846), 3600L));
            videoSetting.setReportInterval(jSONObject.optLong(StringDecoder.decode(57827), 3600L));
            videoSetting.setMaxRetry(jSONObject.optLong(StringDecoder.decode(58129), 5L));
            // This value has no default, so a missing timestamp becomes 0 and the setting reads as
            // expired.
            videoSetting.setLastUpdateTime(jSONObject.optLong(StringDecoder.decode(49851)));
            videoSetting.setSessionKey(jSONObject.optString(StringDecoder.decode(49923), ""));
            return videoSetting;
        } catch (Exception e) {
            e.printStackTrace();
            return videoSetting;
        }
    }
}
