/*
 * Per-unit configuration made of a unit id and an integer timeout. It is parsed from JSON, singly
 * or as a map, and looked up in the current video setting's unit map, with a default instance used
 * when no entry is found.
 */
package com.mbridge.msdk.videocommon.entity;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.videocommon.setting.VideoSetting;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.StringFormatter;

public class UnitConfig {
    private String unitId;
    private int timeout;

    public UnitConfig(String unitId, int timeout) {
        this.unitId = unitId;
        this.timeout = timeout;
    }

    /**
     * An empty id skips the lookup and gives the default, as does an id missing from the map or a
     * missing setting or map. Null comes back only if an exception escapes before any result is
     * assigned.
     */
    public static UnitConfig getConfig(String targetUnitId) {
        UnitConfig result = null;
        try {
            VideoSetting videoSetting = VideoSettingManager.getInstance().getCurrentSetting();
            if (TextUtils.isEmpty(targetUnitId)) {
                result = createDefault();
            } else if (videoSetting != null && videoSetting.getUnits() != null) {
                result = videoSetting.getUnits().get(targetUnitId);
            }
            if (result == null) {
                result = createDefault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Missing fields give an empty unit id and a timeout of 0.
     */
    public static UnitConfig parse(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        try {
            String unitId = jsonObject.optString(StringDecoder.d(53));
            int timeout = jsonObject.optInt(StringDecoder.d(6433));
            jsonObject.optString(StringDecoder.d(745));
            return new UnitConfig(unitId, timeout);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Entries are keyed by each item's third field, not by its unit id, so items sharing that
     * value keep only the later one. A non-object element throws, and the whole method then
     * returns null.
     */
    public static Map<String, UnitConfig> parseMap(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) return null;
        try {
            Map<String, UnitConfig> result = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                String unitId = item.optString(StringDecoder.d(53));
                int timeout = item.optInt(StringDecoder.d(6433));
                String region = item.optString(StringDecoder.d(745));
                UnitConfig config = new UnitConfig(unitId, timeout);
                result.put(region, config);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The default has a constant unit id from StringDecoder and a timeout of 1.
     */
    public static UnitConfig createDefault() {
        return new UnitConfig(StringDecoder.d(39695), 1);
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public String toString() {
        // Builds a prefix, the unit id, a separator, then the timeout and a closing brace appended
        // by StringFormatter.
        StringBuilder sb = new StringBuilder(StringDecoder.d(58125));
        sb.append(unitId);
        sb.append(StringDecoder.d(58126));
        return StringFormatter.appendAndBuild(sb, timeout, '}');
    }
}
