/*
 * Holds one configuration record and serializes it to a JSONObject. toJson writes rateLimits as a
 * nested object of string keys to int values and ruleMap as an array of objects built from each
 * ReportData plus its key. It then writes the five long settings and a constant 0. Each map is
 * serialized in its own try block, so a bad entry drops only that map's section while the other
 * fields are still written.
 */
package com.belrenor.settings;

import com.SigL360;
import com.belrenor.reward.ReportData;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置数据
 *
 */

public final class ConfigData {

    /**
     * toJson requires String keys and Integer values here; any other type or a null value throws,
     * and the whole rate-limit section is left out.
     */
    public Map rateLimits;
    public Map ruleMap;
    public long cacheTtl;
    public long sessionTtl;
    public long refreshInterval;
    public long updateInterval;
    public long maxRetries;

    /**
     * 转换为JSON对象
     *
     * @return
     */
    public final JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if (rateLimits != null && rateLimits.size() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    Set set = rateLimits.entrySet();
                    for (Object object1 : set) {
                        Map.Entry me = (Map.Entry) object1;
                        String strKey = (String) me.getKey();
                        // Unboxing to int means a null value throws here instead of writing JSON
                        // null.
                        int intValue = (Integer) me.getValue();
                        jsonObject.put(strKey, intValue);
                    }

                    object.put(SigL360.d(58127), jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ruleMap != null && ruleMap.size() > 0) {
                try {
                    // Entries follow the map's iteration order, which a HashMap does not fix, so
                    // array order can differ between runs.
                    JSONArray jsonArr = new JSONArray();
                    Set set2 = ruleMap.entrySet();
                    for (Object object2 : set2) {
                        JSONObject jsonObj = new JSONObject();
                        Map.Entry entry = (Map.Entry) object2;
                        String value = (String) entry.getKey();
                        ReportData elig = (ReportData) entry.getValue();
                        // A null ReportData still appends an empty object rather than being
                        // skipped, so the array length always equals ruleMap's size.
                        if (elig != null) {
                            jsonObj.put(SigL360.d(53), elig.name);
                            jsonObj.put(SigL360.d(6433), elig.code);
                            jsonObj.put(SigL360.d(745), value);
                        }
                        jsonArr.put(jsonObj);
                    }
                    object.put(SigL360.d(6434), jsonArr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            object.put(SigL360.d(49850), cacheTtl);
            object.put(SigL360.d(58128), sessionTtl);
            object.put(SigL360.d(49846), refreshInterval);
            object.put(SigL360.d(57827), updateInterval);
            object.put(SigL360.d(58129), maxRetries);
            // The last key is always written as 0 and does not depend on any field.
            object.put(SigL360.d(49851), 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
