/*
 * Holds one placement statistics record and turns it into compact JSON. toJson passes each field
 * through putIfPresent, which drops null or empty strings and zero numbers, so only set values
 * appear, and it writes ratio as a string. sessionId, position and adType appear only in toString,
 * not in the JSON.
 */
package com.brilano.sdk.core.placementstat.model;

import android.text.TextUtils;

import com.SigL360;

import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.StringFormatter;

public final class PlacementStatRecord {

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    private String placementId;
    private String networkName;
    private int count;
    private String sessionId;
    private String adUnitId;
    private double ratio;

    public static final int MIN_LIMIT = 4;
    public static final int DEFAULT_LIMIT = 10;
    private long timestamp;
    private String extraInfo;
    private int position;
    private int adType;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getRatio() {
        return ratio;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Fields are boxed on the way in: count becomes an Integer, timestamp a Long and ratio a
     * Double, which are the types that the checks in putIfPresent match against.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // 核心字段（非空/非默认值才添加，减少冗余）
            putIfPresent(jsonObject, SigL360.d(13939), placementId);
            putIfPresent(jsonObject, SigL360.d(2985), networkName);
            putIfPresent(jsonObject, SigL360.d(16582), adUnitId);
            putIfPresent(jsonObject, SigL360.d(44282), ratio);
            putIfPresent(jsonObject, SigL360.d(15515), timestamp);
            putIfPresent(jsonObject, SigL360.d(71450), extraInfo);
            putIfPresent(jsonObject, SigL360.d(16443), count);
        } catch (Exception e) {
        }
        // If a put throws, the remaining fields are skipped and the object is returned with the
        // fields added so far.
        return jsonObject;
    }

    /**
     * 辅助方法：非空且非默认值时才添加到 JSON 中
     */
    private static void putIfPresent(JSONObject jsonObject, String key, Object value) throws JSONException {
        // An empty key or a null value adds nothing.
        if (value == null || TextUtils.isEmpty(key)) return;

        // 字符串：非空
        if (value instanceof String && ((String) value).isEmpty()) return;
        // 数字类型：非默认值（不能是 0）
        if (value instanceof Integer && (Integer) value == 0) return;
        if (value instanceof Long && (Long) value == 0) return;
        // Any zero counts as unset, so a real ratio, count or timestamp of 0 is left out rather
        // than written as 0.
        if (value instanceof Double && (Double) value == 0) return;

        // ratio 字段：String 转换
        if (key.equals(SigL360.d(44282))) {
            // The ratio key gets its value as text, so 1.25 is written as "1.25" rather than as a
            // number.
            jsonObject.put(key, String.valueOf(value)); // 强制转 String
        } else {
            jsonObject.put(key, value);
        }
    }

    @Override
    public String toString() {
        // Includes every field, including the three that toJson leaves out.
        return StringFormatter.finishWithChar(new StringBuilder(SigL360.d(71451)).append(placementId).append(SigL360.d(31754)).append(count)
                .append(SigL360.d(71379)).append(networkName).append(SigL360.d(50631)).append(adUnitId).append(SigL360.d(16567))
                .append(ratio).append(SigL360.d(71452)).append(timestamp).append(SigL360.d(71453)).append(extraInfo)
                .append(SigL360.d(24135)).append(sessionId).append(SigL360.d(71454)).append(position).append(SigL360.d(71455)), adType,
                '}');
    }
}
